package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.content.Context;
import android.widget.Toast;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Short messages for the user: an alert with one OK button, or a toast.
 */
public final class Msg {

    public enum ToastType {
        SUCCESS
    }

    private Msg() {
    }

    public static void alert(Context context, String title, String message) {
        new MaterialAlertDialogBuilder(context, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Every type is shown as a short toast.
     */
    public static void toast(Context context, String text, ToastType type) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
