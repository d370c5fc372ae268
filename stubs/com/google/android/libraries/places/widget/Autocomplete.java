// Stand-in for the Google Places SDK for Android
// (com.google.android.libraries.places.widget.Autocomplete): the SDK that fits this build is not
// served. Only the members the app calls.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.LocationRestriction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The place-search screen: IntentBuilder makes the intent that starts the stand-in's
 * AutocompleteActivity (the app's manifest must declare it); the result intent is read with
 * getPlaceFromIntent (RESULT_OK) or getStatusFromIntent (AutocompleteActivity.RESULT_ERROR).
 */
public final class Autocomplete {

    static final String EXTRA_MODE = "places/mode";
    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_COUNTRIES = "places/countries";
    static final String EXTRA_TYPES = "places/types";
    static final String EXTRA_HINT = "places/hint";
    static final String EXTRA_RESTRICTION = "places/restriction";
    static final String EXTRA_PLACE = "places/selected_place";
    static final String EXTRA_STATUS = "places/status";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private List<String> countries = new ArrayList<>();
        private List<String> typesFilter = new ArrayList<>();
        private String hint;
        private RectangularBounds locationRestriction;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setCountries(List<String> countries) {
            this.countries = new ArrayList<>(countries);
            return this;
        }

        /** The stand-in honours rectangular restrictions, the only kind the SDK makes. */
        public IntentBuilder setLocationRestriction(LocationRestriction locationRestriction) {
            this.locationRestriction = (RectangularBounds) locationRestriction;
            return this;
        }

        public IntentBuilder setTypesFilter(List<String> typesFilter) {
            this.typesFilter = new ArrayList<>(typesFilter);
            return this;
        }

        public IntentBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Intent build(Context context) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            Intent intent = new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, fieldNames)
                    .putStringArrayListExtra(EXTRA_COUNTRIES, new ArrayList<>(countries))
                    .putStringArrayListExtra(EXTRA_TYPES, new ArrayList<>(typesFilter))
                    .putExtra(EXTRA_HINT, hint);
            if (locationRestriction != null) {
                intent.putExtra(EXTRA_RESTRICTION, new double[] {
                        locationRestriction.getSouthwest().latitude, locationRestriction.getSouthwest().longitude,
                        locationRestriction.getNortheast().latitude, locationRestriction.getNortheast().longitude});
            }
            return intent;
        }
    }
}
