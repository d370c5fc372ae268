package app.pelralix.ui;

import android.content.DialogInterface;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import java.util.Objects;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentNearMe fragment;
    public final vd.a_2 cancelCallback;

    public CancelDialogClickListener(FragmentNearMe fragment, vd.a_2 cancelCallback) {
        this.fragment = fragment;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentNearMe fragment = this.fragment;
        vd.a_2 cancelCallback = this.cancelCallback;
        int DEFAULT_CODE2 = FragmentNearMe.DEFAULT_CODE;
        Objects.requireNonNull(fragment);
        // Cancel runs before recentring; a null fragment throws at the check above before either.
        cancelCallback.cancel();
        fragment.centreOnLocation();
    }
}
