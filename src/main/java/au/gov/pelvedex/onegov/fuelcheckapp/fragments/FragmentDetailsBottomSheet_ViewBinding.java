/*
 * Connects the bottom sheet's layout to its fragment: the constructor finds each view in the
 * inflated source, casts it to the field's type, stores it on the target, and attaches debounced
 * click listeners that call navigate and onClickCollapsedState. txtAddress, txtName and
 * imgStationIcon are found with findViewById and may end up null, while the rest use
 * findRequiredView, which throws when the id is absent. unbind reverses all of it once, clearing
 * the fields and the listeners.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public class FragmentDetailsBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  public FragmentDetailsBottomSheet target;

  /**
   * The button and root views are kept here only so unbind can detach their click listeners.
   */
  public View viewBtnDirections;

  public View viewLayoutRoot;

  public FragmentDetailsBottomSheet_ViewBinding(final FragmentDetailsBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.txtAddress = Utils.castView(source.findViewById(R.id.txtAddress), R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtName = Utils.castView(source.findViewById(R.id.txtName), R.id.txtName, "field 'txtName'", TextView.class);
    // The same view serves both the field and the click handler, so it is fetched once and reused.
    view = Utils.findRequiredView(source, R.id.btnDirections, "field 'btnDirections' and method 'navigate'");
    target.btnDirections = Utils.castView(view, R.id.btnDirections, "field 'btnDirections'", MaterialButton.class);
    viewBtnDirections = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap starts
    // navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigate();
      }
    });
    target.layoutFavPrice = Utils.castView(Utils.findRequiredView(source, R.id.layoutFavPrice, "field 'layoutFavPrice'"), R.id.layoutFavPrice, "field 'layoutFavPrice'", ConstraintLayout.class);
    target.txtFavFuelPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'"), R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'", TextView.class);
    target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
    target.txtCurrentStatus = Utils.castView(Utils.findRequiredView(source, R.id.txtCurrentStatus, "field 'txtCurrentStatus'"), R.id.txtCurrentStatus, "field 'txtCurrentStatus'", TextView.class);
    target.chipAdblueStatus = Utils.castView(Utils.findRequiredView(source, R.id.chipAdblueStatus, "field 'chipAdblueStatus'"), R.id.chipAdblueStatus, "field 'chipAdblueStatus'", Chip.class);
    view = Utils.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot' and method 'onClickCollapsedState'");
    target.layoutRoot = Utils.castView(view, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    viewLayoutRoot = view;
    // Same debouncing as the directions button, so a double tap opens the details only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCollapsedState();
      }
    });
    target.parentLayout = Utils.castView(Utils.findRequiredView(source, R.id.parentLayout, "field 'parentLayout'"), R.id.parentLayout, "field 'parentLayout'", CoordinatorLayout.class);
    // Optional lookup like txtAddress; the field stays null when the layout has no such view.
    target.imgStationIcon = Utils.castView(source.findViewById(R.id.imgStationIcon), R.id.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentDetailsBottomSheet target = this.target;
    // A second unbind call throws, because target is cleared first on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddress = null;
    target.txtName = null;
    target.btnDirections = null;
    target.layoutFavPrice = null;
    target.txtFavFuelPrice = null;
    target.txtFuelType = null;
    target.txtCurrentStatus = null;
    target.chipAdblueStatus = null;
    target.layoutRoot = null;
    target.parentLayout = null;
    target.imgStationIcon = null;

    // Listeners are removed from the kept views so those views no longer hold the fragment.
    viewBtnDirections.setOnClickListener(null);
    viewBtnDirections = null;
    viewLayoutRoot.setOnClickListener(null);
    viewLayoutRoot = null;
  }
}
