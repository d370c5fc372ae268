/*
 * Finds the search view of a FragmentAddStation in the inflated layout and binds it after the base
 * recycler bindings. Unbind throws if called twice; otherwise it clears the field and the target,
 * then lets the base class clear its own.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

public class FragmentAddStation_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    public FragmentAddStation target;

    public FragmentAddStation_ViewBinding(FragmentAddStation target, View source) {
        super(target, source);
        this.target = target;
        // The layout must contain searchStation as a SearchView; a missing view or a different
        // type fails here.
        target.searchStation = Utils.castView(Utils.findRequiredView(source, R.id.searchStation,
                "field 'searchStation'"), R.id.searchStation, "field 'searchStation'",
                SearchView.class);
    }

    @Override
    public void unbind() {
        FragmentAddStation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.searchStation = null;
        super.unbind();
    }
}
