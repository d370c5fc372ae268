package app.pelralix.ui;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final PermissionRequest callback;

    public DialogDismissListener(PermissionRequest callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Forwards the click to callback.proceed(); the dialog and button index are unused.
        callback.proceed();
    }
}
