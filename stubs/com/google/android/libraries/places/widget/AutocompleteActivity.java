// Stand-in for the Google Places SDK for Android
// (com.google.android.libraries.places.widget.AutocompleteActivity): the SDK that fits this build
// is not served. A plain screen doing the widget's job through the stand-in PlacesClient.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The place-search screen started by Autocomplete.IntentBuilder: a search field (showing the hint)
 * over a list of suggestions. Each change of the text asks for suggestions with the intent's
 * countries, types and location restriction; tapping one fetches the place with the intent's
 * fields and finishes with RESULT_OK and the place. A failed fetch finishes with RESULT_ERROR and
 * the status; Back finishes with RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private final List<AutocompletePrediction> predictions = new ArrayList<>();
    private final AutocompleteSessionToken sessionToken = AutocompleteSessionToken.newInstance();
    private PlacesClient placesClient;
    private ArrayAdapter<String> adapter;
    private TextView message;
    /** Answers to older queries are dropped. */
    private int queryNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placesClient = Places.createClient(this);
        setResult(RESULT_CANCELED);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setId(android.R.id.input);
        search.setSingleLine(true);
        search.setHint(getIntent().getStringExtra(Autocomplete.EXTRA_HINT));
        message = new TextView(this);
        message.setId(android.R.id.message);
        message.setVisibility(View.GONE);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        layout.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(message);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(predictions.get(position));
            }
        });
    }

    private void search(String query) {
        final int number = ++queryNumber;
        if (query.trim().isEmpty()) {
            show(new ArrayList<AutocompletePrediction>(), null);
            return;
        }
        FindAutocompletePredictionsRequest.Builder request = FindAutocompletePredictionsRequest.builder()
                .setQuery(query)
                .setSessionToken(sessionToken);
        List<String> countries = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_COUNTRIES);
        if (countries != null) {
            request.setCountries(countries);
        }
        List<String> types = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_TYPES);
        if (types != null) {
            request.setTypesFilter(types);
        }
        double[] restriction = getIntent().getDoubleArrayExtra(Autocomplete.EXTRA_RESTRICTION);
        if (restriction != null) {
            request.setLocationRestriction(RectangularBounds.newInstance(new LatLngBounds(
                    new LatLng(restriction[0], restriction[1]), new LatLng(restriction[2], restriction[3]))));
        }
        placesClient.findAutocompletePredictions(request.build())
                .addOnSuccessListener(this, new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override
                    public void onSuccess(FindAutocompletePredictionsResponse response) {
                        if (number == queryNumber) {
                            show(response.getAutocompletePredictions(),
                                    response.getAutocompletePredictions().isEmpty() ? "No results found" : null);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (number == queryNumber) {
                            show(new ArrayList<AutocompletePrediction>(), "Can't load search results");
                        }
                    }
                });
    }

    private void show(List<AutocompletePrediction> found, String text) {
        predictions.clear();
        predictions.addAll(found);
        adapter.clear();
        for (AutocompletePrediction prediction : found) {
            String secondary = prediction.getSecondaryText(null).toString();
            adapter.add(secondary.isEmpty() ? prediction.getPrimaryText(null).toString()
                    : prediction.getPrimaryText(null) + "\n" + secondary);
        }
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void select(AutocompletePrediction prediction) {
        List<Place.Field> fields = new ArrayList<>();
        List<String> names = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        if (names != null) {
            for (String name : names) {
                fields.add(Place.Field.valueOf(name));
            }
        }
        placesClient.fetchPlace(FetchPlaceRequest.builder(prediction.getPlaceId(), fields)
                        .setSessionToken(sessionToken).build())
                .addOnSuccessListener(this, new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse response) {
                        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, response.getPlace()));
                        finish();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                                : new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString());
                        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
                        finish();
                    }
                });
    }
}
