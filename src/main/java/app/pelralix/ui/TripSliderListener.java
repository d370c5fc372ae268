package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip.SliderListener;

import com.google.android.material.slider.Slider;

/**
 * Shows the price a trip's price slider stands for while it is dragged; the station list follows
 * when the slider is let go (PriceRangeSliderListener).
 */
public final class TripSliderListener implements Slider.OnChangeListener {
    public final SliderListener owner;

    public TripSliderListener(SliderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        owner.fragment.txtFilterPrice.setText(owner.fragment.priceLabel(value));
    }
}
