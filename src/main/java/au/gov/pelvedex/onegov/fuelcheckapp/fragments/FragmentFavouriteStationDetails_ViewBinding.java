/*
 * Extends the base bindings with a debounced click listener on layoutAddFavourite that calls
 * addFavourite. unbind removes that listener, clears this class's target and then lets the base
 * unbind clear the inherited bindings.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentFavouriteStationDetails_ViewBinding extends BaseFragmentDetailsWithMap_ViewBinding {
  public FragmentFavouriteStationDetails target;

  public View viewLayoutAddFavourite;

  public FragmentFavouriteStationDetails_ViewBinding(final FragmentFavouriteStationDetails target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutAddFavourite, "method 'addFavourite'");
    viewLayoutAddFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFavourite();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLayoutAddFavourite.setOnClickListener(null);
    viewLayoutAddFavourite = null;

    super.unbind();
  }
}
