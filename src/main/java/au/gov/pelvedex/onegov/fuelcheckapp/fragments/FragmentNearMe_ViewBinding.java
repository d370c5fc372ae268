/*
 * Connects FragmentNearMe to its layout after the base class has bound its own views. txtSort and
 * btnMyLocation are stored on the fragment. Taps on them, on the title and on the search image go
 * through debounced listeners to onSortClicked, moveToCurrentLocation, onClickTitle and
 * onSearchClicked. The four clicked views are kept here only so that unbind can remove their
 * listeners.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FragmentNearMe_ViewBinding extends BaseRecyclerMapFragment_ViewBinding {
  public FragmentNearMe target;

  public View sortView;

  public View myLocationView;

  public View titleView;

  public View searchView;

  public FragmentNearMe_ViewBinding(final FragmentNearMe target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails binding if the layout lacks the id, and its message names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.txtSort, "field 'txtSort' and method 'onSortClicked'");
    target.txtSort = Utils.castView(view, R.id.txtSort, "field 'txtSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyLocation, "field 'btnMyLocation' and method 'moveToCurrentLocation'");
    target.btnMyLocation = Utils.castView(view, R.id.btnMyLocation, "field 'btnMyLocation'", ImageView.class);
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClickTitle'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentNearMe target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSort = null;
    target.btnMyLocation = null;

    // Listeners come off before the references are dropped, and the base class unbinds last.
    sortView.setOnClickListener(null);
    sortView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
