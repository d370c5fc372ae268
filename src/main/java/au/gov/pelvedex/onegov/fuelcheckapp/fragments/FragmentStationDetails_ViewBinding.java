/*
 * Routes clicks on the add-favourite row to FragmentStationDetails.addFavourite, after the map
 * base binding has bound its own fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds only the add-favourite click. The view is kept so unbind() can remove the listener before the
 * superclass clears its own bindings.
 */
public class FragmentStationDetails_ViewBinding extends BaseFragmentDetailsWithMap_ViewBinding {
  public FragmentStationDetails target;

  public View viewAddFavourite;

  public FragmentStationDetails_ViewBinding(final FragmentStationDetails target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layout must contain this id; otherwise binding throws IllegalStateException naming
    // addFavourite.
    view = Utils.findRequiredView(source, R.id.layoutAddFavourite, "method 'addFavourite'");
    viewAddFavourite = view;
    // Debounced, so a double tap does not start two favourite changes at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFavourite();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentStationDetails target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewAddFavourite.setOnClickListener(null);
    viewAddFavourite = null;

    super.unbind();
  }
}
