// Stand-in for the Google Places SDK for Android
// (com.google.android.libraries.places.widget.model.AutocompleteActivityMode): the SDK that fits
// this build is not served. Only the members the app calls.
package com.google.android.libraries.places.widget.model;

/** How the autocomplete screen shows: full screen or over the current one. */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
