// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places.api.model.LocationRestriction): the SDK that fits this build is not served.
// Its answers come over HTTP from the Places web service (the fuel API stand-in server answers it
// here; see Places). Only the members the app calls.
package com.google.android.libraries.places.api.model;

/** An area that autocomplete results must lie in. */
public interface LocationRestriction {
}
