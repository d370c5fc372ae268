/*
 * Lets the user choose a detour distance and whether to avoid tolls and highways, then saves those
 * choices. onViewCreated loads the stored distances sorted by value into a slider, so each slider
 * position is an index into that sorted list. selectedIndex carries the chosen position from the
 * slider to onSave, which runs the same sorted query to find the distance. After writing the three
 * settings, onSave starts a profile update; on success it reports to the target fragment with
 * FragmentMyTrip.REQUEST_CODE and goes back.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;


import b9.ScreenCallback;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmResults;

public class FragmentMyTripFilters extends BaseFragment {

    @BindView(R.id.btnSave)
    public Button btnSave;

    @BindView(R.id.priceRangeSeekbar)
    public Slider priceRangeSeekbar;

    @BindView(R.id.layoutSeekbarLabel)
    public LinearLayout layoutSeekbarLabel;

    @BindView(R.id.chkTolls)
    public CheckBox chkTolls;

    @BindView(R.id.chkHighWays)
    public CheckBox chkHighWays;

    /**
     * An index into the distances sorted ascending by value. It is set from the saved distance in
     * onViewCreated and updated only when a slider touch ends.
     */
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filters;
    }

    @Override
    public String getTitle() {
        return "My Trip Filters";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A short-lived instance, closed at the end of this method.
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelDetourDistance> query = realm.where(ModelDetourDistance.class);
        query.sort("value", Sort.ASCENDING);

        RealmResults<ModelDetourDistance> realmResults = query.findAll();
        RealmList<ModelDetourDistance> distanceList = new RealmList<>();
        distanceList.addAll(realmResults);


        ModelDetourDistance selection = AppSettings.getDetourDistance();
        if (selection != null) {
            // The saved distance's id minus one becomes the slider position; for example, id "3"
            // selects position 2. parseInt throws on a non-numeric id.
            selectedIndex = Integer.parseInt(selection.getId()) - 1;
        }

        priceRangeSeekbar.setValueFrom(0);
        // The slider has one position per distance; with 5 distances it runs from 0 to 4.
        priceRangeSeekbar.setValueTo(distanceList.size() - 1);
        priceRangeSeekbar.setLabelBehavior(LabelFormatter.LABEL_FLOATING);
        priceRangeSeekbar.setValue(selectedIndex);
        // The label text comes from ScreenCallback, built from the same sorted list that the
        // slider positions index into.
        priceRangeSeekbar.setLabelFormatter(new ScreenCallback(distanceList, 4));
        // The touch listener goes into the slider's listener list
        priceRangeSeekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                // The slider value is a float and is truncated to an int index.
                int value = (int) slider.getValue();
                selectedIndex = value;
            }
        });

        // Both checkboxes default to unchecked when no setting is stored.
        chkHighWays.setChecked(AppSettings.getSetting(AppSettings.KEY_AVOID_HIGHWAYS, false));
        chkTolls.setChecked(AppSettings.getSetting(AppSettings.KEY_AVOID_TOLLS, false));
        realm.close();
    }

    @OnClick({R.id.btnSave})
    public void onSave() {
        setLoading(true);
        Realm newRealm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelDetourDistance> query = newRealm.where(ModelDetourDistance.class);
        query.sort("value", Sort.ASCENDING);
        // This uses the same query and sort as onViewCreated, so selectedIndex picks the distance
        // the user saw on the slider.
        final RealmResults<ModelDetourDistance> distances = query.findAll();



        // All three settings are written before the profile update starts.
        AppSettings.addUpdateSetting(AppSettings.KEY_AVOID_TOLLS, chkTolls.isChecked());
        AppSettings.addUpdateSetting(AppSettings.KEY_AVOID_HIGHWAYS, chkHighWays.isChecked());
        AppSettings.setDetourDistance(distances.get(selectedIndex));

        newRealm.close();


        PelraLixApplication.updateUserProfile(new AppSettings.RealmTransactionCallBack() {
            @Override
            public void onRealmTransactionSuccess() {
                // The target fragment is told only when one exists, and it receives
                // FragmentMyTrip.REQUEST_CODE with RESULT_OK and no data.
                if (getTargetFragment() != null) {
                    setLoading(false);
                    getTargetFragment().onActivityResult(FragmentMyTrip.REQUEST_CODE, Activity.RESULT_OK, null);
                    goBack();
                }
            }

            @Override
            public void onRealmTransactionError() {
                // On failure the user sees a toast and the screen closes without notifying the
                // target fragment.
                setLoading(false);
                Toast.makeText(getBaseActivity(), "Could not save settings. Please try again later.", Toast.LENGTH_SHORT).show();
                goBack();
            }
        });
    }
}
