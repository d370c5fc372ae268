/*
 * Connects a BaseStationDetailsActivity to its inflated view tree. The constructor assigns each
 * view field and attaches click listeners that call navigate and reportMismatch, and unbind undoes
 * all of it. Views and listeners must be bound before the activity uses them, and unbind may run
 * only once per binding.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseStationDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; this is what marks the binding as cleared.
   */
  public BaseStationDetailsActivity target;

  public View navigateLayout;

  public View priceMismatchLayout;

  public BaseStationDetailsActivity_ViewBinding(final BaseStationDetailsActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // txtAddress, txtName and imgStationIcon use plain findViewById, so a layout without them
    // leaves the field null instead of failing; the other fields use findRequiredView, which
    // throws, naming the field, when the id is missing.
    target.txtAddress = Utils.castView(source.findViewById(R.id.txtAddress), R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtName = Utils.castView(source.findViewById(R.id.txtName), R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAddToFavourite = Utils.castView(Utils.findRequiredView(source, R.id.txtAddToFavourite, "field 'txtAddToFavourite'"), R.id.txtAddToFavourite, "field 'txtAddToFavourite'", TextView.class);
    target.imgIsFavourite = Utils.castView(Utils.findRequiredView(source, R.id.imgIsFavourite, "field 'imgIsFavourite'"), R.id.imgIsFavourite, "field 'imgIsFavourite'", ImageView.class);
    target.txtDistance = Utils.castView(Utils.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'"), R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.layoutPrices = Utils.castView(Utils.findRequiredView(source, R.id.layoutPrices, "field 'layoutPrices'"), R.id.layoutPrices, "field 'layoutPrices'", LinearLayout.class);
    target.layoutFavPrice = Utils.castView(Utils.findRequiredView(source, R.id.layoutFavPrice, "field 'layoutFavPrice'"), R.id.layoutFavPrice, "field 'layoutFavPrice'", RelativeLayout.class);
    target.txtFavFuelPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'"), R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'", TextView.class);
    target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
    target.imgStationIcon = Utils.castView(source.findViewById(R.id.imgStationIcon), R.id.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutNavigate, "method 'navigate'");
    // Kept so unbind can remove the listener.
    navigateLayout = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap starts navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPriceMismatch, "method 'reportMismatch'");
    priceMismatchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reportMismatch();
      }
    });
  }

  @Override
  public void unbind() {
    final BaseStationDetailsActivity target = this.target;
    // A second unbind finds target null and throws, instead of silently clearing nothing.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The local copy keeps the target reachable for the rest of the method after the field is
      // cleared.
      this.target = null;

      target.txtAddress = null;
      target.txtName = null;
      target.txtAddToFavourite = null;
      target.imgIsFavourite = null;
      target.txtDistance = null;
      target.layoutPrices = null;
      target.layoutFavPrice = null;
      target.txtFavFuelPrice = null;
      target.txtFuelType = null;
      target.imgStationIcon = null;
      // Listeners are detached before the view fields are dropped, since the anonymous listeners
      // hold the target.
      navigateLayout.setOnClickListener(null);
      navigateLayout = null;
      priceMismatchLayout.setOnClickListener(null);
      priceMismatchLayout = null;
      // Parent bindings are cleared last, after this class's own fields.
      super.unbind();
    }
  }
}
