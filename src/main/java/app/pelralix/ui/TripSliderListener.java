package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip.SliderListener;

import com.google.android.material.slider.Slider;

/**
 * Only holds the owning SliderListener; no slider callback is declared here.
 */
public final class TripSliderListener implements Slider.a_2 {
    public final SliderListener owner;

    public TripSliderListener(SliderListener owner) {
        this.owner = owner;
    }
}
