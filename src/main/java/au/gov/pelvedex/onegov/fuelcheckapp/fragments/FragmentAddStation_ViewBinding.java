package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

/**
 * Binds the station search box on top of the recycler bindings.
 */
public class FragmentAddStation_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    public FragmentAddStation target11;

    public FragmentAddStation_ViewBinding(FragmentAddStation target11, View source) {
        super(target11, source);
        this.target11 = target11;
        target11.searchStation = Utils.castView(Utils.findRequiredView(source, R.id.searchStation,
                "field 'searchStation'"), R.id.searchStation, "field 'searchStation'",
                SearchView.class);
    }

    @Override
    public void unbind() {
        FragmentAddStation target11 = this.target11;
        // Unbinding works only once; a second call throws.
        if (target11 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target11 = null;
        target11.searchStation = null;
        super.unbind();
    }
}
