/*
 * Binds FragmentSearchAddress' search field, clear button and list from the inflated source, after
 * the superclass binds its own fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the search field, the clear button and the list. Only the clear button gets a handler, and
 * its view is kept in viewClear so unbind() can remove it.
 */
public class FragmentSearchAddress_ViewBinding extends BaseFragment_ViewBinding {
  public FragmentSearchAddress target;

  public View viewClear;

  public FragmentSearchAddress_ViewBinding(final FragmentSearchAddress target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required view must exist in the layout with the expected type; otherwise binding throws
    // IllegalStateException naming the field.
    target.searchNearMe = Utils.castView(Utils.findRequiredView(source, R.id.searchNearMe, "field 'searchNearMe'"), R.id.searchNearMe, "field 'searchNearMe'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'clearSearch'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    viewClear = view;
    // Debounced, so quick repeated taps on the clear icon run clearSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearch();
      }
    });
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentSearchAddress target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchNearMe = null;
    target.imgClear = null;
    target.recycler = null;

    // The kept view still holds the listener after the fragment's fields are nulled, so it is
    // detached through viewClear.
    viewClear.setOnClickListener(null);
    viewClear = null;

    super.unbind();
  }
}
