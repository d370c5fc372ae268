/*
 * Handles a tap on one autocomplete suggestion. It looks up the prediction at its fixed position
 * in the owning adapter and builds a fetch request asking the Places client for the id, name,
 * coordinates and address. The result then goes to a ScreenCallback of kind 7. Only failures that
 * are ApiExceptions are logged, together with their status code.
 */
package app.adapter;

import android.view.View;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import b9.ScreenCallback;
import android.util.Log;
import com.google.android.gms.common.api.ApiException;

import java.util.Arrays;

public final class PlaceClickListener implements View.OnClickListener {
    public final AddressAutocompleteAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        AddressAutocompleteAdapter.Prediction prediction;
        // A null prediction at this position makes the tap do nothing.
        if ((prediction = owner.predictions.get(position)) != null) {
            FetchPlaceRequest request = FetchPlaceRequest.builder(prediction.fullText.toString(), Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS)).build();
            // Success hands the place to the adapter's search fragment (kind 7 below); failure
            // goes to a log line.
            owner.placesClient.fetchPlace(request)
                    .addOnSuccessListener(new ScreenCallback(owner, 7))
                    .addOnFailureListener(e -> {
                        if (e instanceof ApiException) {
                            Log.e("AutoComplete", "Place not found: " + ((ApiException) e).getStatusCode());
                        }
                    });
        }
    }

    public PlaceClickListener(AddressAutocompleteAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
