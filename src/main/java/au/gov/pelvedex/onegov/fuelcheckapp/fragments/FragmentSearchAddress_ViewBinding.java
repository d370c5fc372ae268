package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

/**
 * Binds the search field, the clear button and the list. Only the clear button gets a handler, and
 * its view is kept in viewClear so a() can remove it.
 */
public class FragmentSearchAddress_ViewBinding extends BaseFragment_ViewBinding {
  public FragmentSearchAddress target;

  public View viewClear;

  public FragmentSearchAddress_ViewBinding(final FragmentSearchAddress target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchNearMe = z2.c_2.a(z2.c_2.b(source, R.id.searchNearMe, "field 'searchNearMe'"), R.id.searchNearMe, "field 'searchNearMe'", AutoCompleteTextView.class);
    view = z2.c_2.b(source, R.id.imgClear, "field 'imgClear' and method 'clearSearch'");
    target.imgClear = z2.c_2.a(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new z2.b_2() {
      @Override
      public void a(View v) {
        target.clearSearch();
      }
    });
    target.recycler = z2.c_2.a(z2.c_2.b(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void a() {
    // Throws on a second call. Otherwise it nulls the fields and the click listener, then lets the
    // superclass clear its part.
    FragmentSearchAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchNearMe = null;
    target.imgClear = null;
    target.recycler = null;

    viewClear.setOnClickListener(null);
    viewClear = null;

    super.a();
  }
}
