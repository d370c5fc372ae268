// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places.api.net.FetchPlaceResponse): the SDK that fits this build is not served.
// Its answers come over HTTP from the Places web service (the fuel API stand-in server answers it
// here; see Places). Only the members the app calls.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {

    private final Place place;

    private FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public static FetchPlaceResponse newInstance(Place place) {
        return new FetchPlaceResponse(place);
    }

    public Place getPlace() {
        return place;
    }
}
