// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places.api.net.PlacesClient): the SDK that fits this build is not served.
// Its answers come over HTTP from the Places web service (the fuel API stand-in server answers it
// here; see Places). Only the members the app calls.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * Made by Places.createClient. The tasks complete off the main thread; their listeners run on the
 * main thread unless given an executor. A failed request fails the task with an ApiException.
 */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
