package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.RealmRecyclerAdapter;
import app.adapter.ThresholdAdapter;
import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;
import au.gov.pelvedex.onegov.fuelcheckapp.views.FCSwitch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import io.realm.RealmList;

/**
 * Settings screen for price-drop thresholds. The switch turns the notification on or off, and it
 * also shows or hides the threshold list and the add button.
 */
public class FragmentThresholdValues extends BaseRecyclerFragment
{
    RealmList<ModelThresholdValue> thresholdValues = null;

    @BindView(R.id.switchFavStationsThreshold)
    FCSwitch switchFavStationsThreshold;

    @BindView(R.id.btnAddThreshold)
    Button btnAddThreshold;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_threshold;
    }

    @Override
    public String getTitle()
    {
        return "Price Drop";
    }

    @Override
    public int getSpacing()
    {
        return 2;
    }

    @Override
    public boolean isSwipeRefreshEnabled()
    {
        return false;
    }

    private ThresholdAdapter thresholdAdapter;

    /**
     * Only thresholds whose fuel type lookup returns non-null become rows. A value whose fuel type
     * is not found is kept in settings but is never shown.
     */
    @Override
    public RealmRecyclerAdapter createAdapter()
    {
        thresholdAdapter = new ThresholdAdapter(getMainActivity());

        thresholdValues = AppSettings.getThresholdValues();
        thresholdAdapter.clearItems();
        for (ModelThresholdValue modelItem : thresholdValues)
        {
            if (modelItem.getFuelTypeObject(modelItem) != null)
            {
                thresholdAdapter.addItem(modelItem);
            }
        }
        return thresholdAdapter;
    }

    @Override
    public void loadData(boolean isRefresh)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The list is rebuilt on each resume with the same filter as createAdapter. This makes it
        // follow values changed while the fragment was not resumed.
        thresholdValues = AppSettings.getThresholdValues();
        thresholdAdapter.clearItems();
        for (ModelThresholdValue modelItem : thresholdValues)
        {
            if (modelItem.getFuelTypeObject(modelItem) != null)
            {
                thresholdAdapter.addItem(modelItem);
            }
        }
    }

    /**
     * This saves the setting, reports it, and uploads the user profile. The list and add button
     * are visible only while checked is true. Only the user's own toggle, on the resumed screen,
     * is reported; the upload at view creation also sends the setting that
     * FragmentNotificationSettings turns on after a first threshold.
     */
    @OnCheckedChanged(R.id.switchFavStationsThreshold)
    void onSwitchFavStationsThreshold(boolean checked)
    {
        AppSettings.setThresholdNotification(checked);
        if (isResumed())
            AppUtils.trackEvent("Settings", "Favourite Stations Threshold", String.valueOf(checked));
        recyclerView.setVisibility(checked ? View.VISIBLE : View.GONE);
        btnAddThreshold.setVisibility(checked ? View.VISIBLE : View.GONE);
        PelraLixApplication.uploadUserProfile(null);
    }

    @OnClick(R.id.btnAddThreshold)
    void addNewThreshold()
    {
        FragmentAddThreshold fragment = new FragmentAddThreshold();
        // The form opens over this list, which stays resumed: the saved threshold comes back
        // through onActivityResult (TAG_ADD_THRESHOLD), which lists it.
        fragment.setTargetFragment(this, R.id.TAG_ADD_THRESHOLD);
        getMainActivity().addFragment(fragment, null, true);
    }

    /**
     * A threshold added or edited in FragmentAddThreshold (its result TAG_ADD_THRESHOLD): the list
     * is rebuilt as onResume rebuilds it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == R.id.TAG_ADD_THRESHOLD && resultCode == Activity.RESULT_OK && thresholdAdapter != null)
        {
            thresholdAdapter.clearItems();
            for (ModelThresholdValue modelItem : AppSettings.getThresholdValues())
            {
                if (modelItem.getFuelTypeObject(modelItem) != null)
                {
                    thresholdAdapter.addItem(modelItem);
                }
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        switchFavStationsThreshold.setChecked(AppSettings.getThresholdNotification());
        // A CompoundButton only notifies its listener when its state changes. This direct call
        // makes sure visibility is applied even when the stored value matches the switch's current
        // state.
        onSwitchFavStationsThreshold(AppSettings.getThresholdNotification());
    }
}
