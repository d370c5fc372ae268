package listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAddThreshold;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewThresholdItem;

/**
 * Click listener for list rows; kind picks the branch. Kind 1 opens the tapped price-drop threshold
 * for editing: FragmentAddThreshold edits the threshold whose id it gets as the "id" argument, and
 * its result goes to the fragment that lists the row.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final int kind;

    public ActionClickListener(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ViewThresholdItem item = (ViewThresholdItem) target;
                ModelThresholdValue thresholdValue = (ModelThresholdValue) value;
                Bundle args = new Bundle();
                args.putString("id", thresholdValue.getId());
                // The saved edit comes back to the list holding this row (its onActivityResult
                // with TAG_ADD_THRESHOLD), which shows it.
                FragmentAddThreshold form = new FragmentAddThreshold();
                form.setTargetFragment(FragmentManager.findFragment(item.view), R.id.TAG_ADD_THRESHOLD);
                // The row was inflated with the hosting activity's context.
                ((BaseActivity) item.view.getContext()).addFragment(form, args, true);
                return;
            }
        }
    }
}
