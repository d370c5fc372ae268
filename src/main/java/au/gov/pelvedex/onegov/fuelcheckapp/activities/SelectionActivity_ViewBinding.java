/*
 * Binds SelectionActivity's fuel type spinner and sends debounced Start button clicks to
 * onSelectionDone(); unbind() clears both once and throws if called again.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.view.View;
import android.widget.Spinner;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SelectionActivity target;

  public View startButtonView;

  public SelectionActivity_ViewBinding(final SelectionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.spinnerFuelType = Utils.castView(Utils.findRequiredView(source, R.id.spinnerFuelType, "field 'spinnerFuelType'"), R.id.spinnerFuelType, "field 'spinnerFuelType'", Spinner.class);
    View view;
    // btnStart has no field in the activity, so only the view reference is kept here, for removing
    // its listener in unbind().
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'onSelectionDone'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectionDone();
      }
    });
  }

  @Override
  public void unbind() {
    SelectionActivity target = this.target;
    // A null target means bindings were already cleared; the click listener is removed so the view
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerFuelType = null;

    startButtonView.setOnClickListener(null);
    startButtonView = null;

    super.unbind();
  }
}
