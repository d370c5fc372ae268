package app.pelralix.ui;

import android.content.DialogInterface;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final vd.a_2 callback;

    public DialogDismissListener(vd.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        vd.a_2 callback = this.callback;
        int DEFAULT_CODE = FragmentNearMe.DEFAULT_CODE;
        // Forwards the click to callback.a(); the dialog and button index are unused.
        callback.a();
    }
}
