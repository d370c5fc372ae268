package app.dispatch;

import android.location.Location;

import app.pelralix.ui.BaseLocationFragment;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Task success listener whose kind picks the branch. Kind 1 hands the last known location (null
 * when the device has none) to a BaseLocationFragment.
 */
public final class ValueDispatcher implements OnSuccessListener {
    public final Object target;
    public final int kind;

    public ValueDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object value) {
        switch (kind) {
            case 1:
                ((BaseLocationFragment) target).onLocationResult((Location) value);
                return;
        }
    }
}
