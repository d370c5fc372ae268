// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse): the SDK that fits this build is not served.
// Its answers come over HTTP from the Places web service (the fuel API stand-in server answers it
// here; see Places). Only the members the app calls.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsResponse {

    private final List<AutocompletePrediction> predictions;

    private FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public static FindAutocompletePredictionsResponse newInstance(List<AutocompletePrediction> predictions) {
        return new FindAutocompletePredictionsResponse(
                Collections.unmodifiableList(new ArrayList<>(predictions)));
    }

    /** In the web service's order; empty when nothing matched. */
    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
