package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.widget.Toast;

import r7.b_2;

/**
 * Shows a short "Please try later." toast on the owner's activity. The exception itself is not
 * used.
 */
public class ErrorToastListener implements b_2 {

    public final MainActivity.Owner owner;

    public ErrorToastListener(MainActivity.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void d(Exception e) {
        Toast.makeText(owner.activity, "Please try later.", Toast.LENGTH_SHORT).show();
    }
}
