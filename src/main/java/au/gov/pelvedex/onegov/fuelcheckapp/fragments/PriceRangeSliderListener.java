package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import app.pelralix.AppUtils;

/**
 * Stores the slider value as the trip fragment's price range and refreshes its list. Only
 * onStopTrackingTouch does any work.
 */
public class PriceRangeSliderListener implements Slider.OnSliderTouchListener {

    final FragmentMyTrip.SliderListener owner;

    public PriceRangeSliderListener(FragmentMyTrip.SliderListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {

    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        // The range is stored before refreshList so the refresh uses the new value.
        owner.fragment.priceRange = slider.getValue();
        AppUtils.trackEvent("Slider", "Report", "Price Range Changed");
        FragmentMyTrip.refreshList(owner.fragment);
    }
}
