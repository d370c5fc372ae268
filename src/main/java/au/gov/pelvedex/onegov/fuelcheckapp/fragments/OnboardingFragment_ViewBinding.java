/*
 * Finds OnboardingFragment's image view and two text views by id and stores them in its fields;
 * unbind nulls them again. No listeners are set, so unbind has nothing else to remove.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class OnboardingFragment_ViewBinding implements Unbinder {
    private OnboardingFragment target;

    public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
        this.target = target;

        // Each lookup fails with its description if the id is missing or the view has the wrong
        // type.
        target.imgIcon1 = Utils.castView(Utils.findRequiredView(source, R.id.imgIcon1, "field 'imgIcon1'"), R.id.imgIcon1, "field 'imgIcon1'", ImageView.class);
        target.txtFirst = Utils.castView(Utils.findRequiredView(source, R.id.txtIntroFirst, "field 'txtFirst'"), R.id.txtIntroFirst, "field 'txtFirst'", TextView.class);
        target.txtSecond = Utils.castView(Utils.findRequiredView(source, R.id.txtIntroSecond, "field 'txtSecond'"), R.id.txtIntroSecond, "field 'txtSecond'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind fails here, so the fields are cleared only once.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        OnboardingFragment target = this.target;
        this.target = null;


        target.imgIcon1 = null;
        target.txtFirst = null;
        target.txtSecond = null;

    }
}
