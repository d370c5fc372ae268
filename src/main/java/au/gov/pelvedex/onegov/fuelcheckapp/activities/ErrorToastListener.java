/*
 * Failure callback for Play services tasks: it ignores the exception and shows a short "Please try
 * later." toast on the owner's activity.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class ErrorToastListener implements OnFailureListener {

    public final MainActivity.Owner owner;

    public ErrorToastListener(MainActivity.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(owner.activity, "Please try later.", Toast.LENGTH_SHORT).show();
    }
}
