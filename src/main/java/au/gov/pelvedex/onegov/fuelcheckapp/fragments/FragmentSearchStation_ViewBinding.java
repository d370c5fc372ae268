/*
 * Binds the search field of FragmentSearchStation from the inflated source, after the recycler
 * superclass binds its own fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

/**
 * Binds only searchStation. unbind() throws on a second call, nulls the field, then lets the superclass
 * clear its part.
 */
public class FragmentSearchStation_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public FragmentSearchStation target;

  public FragmentSearchStation_ViewBinding(FragmentSearchStation target, View source) {
    super(target, source);

    this.target = target;

    // The layout must contain this id as a SearchView; otherwise binding throws
    // IllegalStateException.
    target.searchStation = Utils.castView(Utils.findRequiredView(source, R.id.searchStation, "field 'searchStation'"), R.id.searchStation, "field 'searchStation'", SearchView.class);
  }

  @Override
  public void unbind() {
    FragmentSearchStation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchStation = null;

    super.unbind();
  }
}
