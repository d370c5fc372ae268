/*
 * Fills a dialog's recycler with fuel types read from the default Realm. On a tap it looks the
 * type up again by code, saves it as the favourite, closes the dialog, records the event and
 * uploads the user profile. The upload's result reaches listener through FuelTypeDialogCallback.
 * onStart then sizes the window.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FuelTypeAdapter;
import app.adapter.RealmRecyclerAdapter;
import app.pelralix.AppUtils;
import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import app.ui.adapter.BottomSpacingDecoration;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.Sort;

/**
 * Dialog listing active fuel types in display order. A tap stores the fuel type, and the
 * result reaches listener.
 */
@Instrumented
public class FuelTypeSelectionDialog extends DialogFragment implements TraceFieldInterface {

    public interface SelectionListener
    {
        void onSuccess();

        void onError();
    }

    /**
     * Package-private and null by default; while it is null, the upload result is reported to no
     * one.
     */
    SelectionListener listener = null;


    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A NoSuchFieldError from entering the trace is swallowed so the view is still built.
        try {
            TraceMachine.enterMethod(null, "FuelTypeSelectionDialog#onCreateView", null);
        } catch (NoSuchFieldError e) {}
        View view = inflater.inflate(R.layout.fragment_recycler_dialog, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        TextView title = view.findViewById(R.id.title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        FuelTypeAdapter adapter = new FuelTypeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new BottomSpacingDecoration(2));
        // This instance also serves the lookup in the click listener below, so taps depend on it
        // still being open.
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        // Only active fuel types are listed, in ascending display order; for example, displayorder
        // values 3, 1, 2 are shown as 1, 2, 3.
        RealmQuery<ModelFuelTypeItem> query = realm.where(ModelFuelTypeItem.class);
        query.equalTo("isactive", Boolean.TRUE);
        query.sort("displayorder", Sort.ASCENDING);
        RealmResults<ModelFuelTypeItem> fuelTypeItems = query.findAll();
        RealmList<ModelFuelTypeItem> items = new RealmList<>();
        items.addAll(fuelTypeItems);
        adapter.replaceItems(items);
        adapter.clickListener = new RealmRecyclerAdapter.ItemSelectListener<ModelFuelTypeItem>() {
            @Override
            public void onItemSelect(ModelFuelTypeItem selectedItem) {
                // The tapped item is fetched again by code from this instance, and only a found,
                // valid object is saved. If none matches, nothing happens and the dialog stays
                // open.
                ModelFuelTypeItem storedItem = realm.where(ModelFuelTypeItem.class).equalTo("code", selectedItem.getCode()).findFirst();
                if (storedItem != null && storedItem.isValid()) {
                    AppSettings.setFavFuelType(storedItem);
                    dismiss();
                    AppUtils.trackEvent("Fuel type", "Switched", storedItem.getDescription());
                    PelraLixApplication.uploadUserProfile(new FuelTypeDialogCallback(FuelTypeSelectionDialog.this));
                }
            }
        };
        title.setText(R.string.select_fuel_type);
        TraceMachine.exitMethod();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when this fragment isn't shown as a dialog, and the window can be null
        // too, so both checks guard the resize. The width matches the parent and the height wraps
        // the list.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                android.view.Window window = getDialog().getWindow();
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
