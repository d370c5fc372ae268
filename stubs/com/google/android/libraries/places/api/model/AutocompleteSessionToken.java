// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places.api.model.AutocompleteSessionToken): the SDK that fits this build is not served.
// Its answers come over HTTP from the Places web service (the fuel API stand-in server answers it
// here; see Places). Only the members the app calls.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Groups the requests of one autocomplete search; sent to the web service as "sessiontoken". */
public final class AutocompleteSessionToken {

    private final String token;

    private AutocompleteSessionToken(String token) {
        this.token = token;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return token;
    }
}
