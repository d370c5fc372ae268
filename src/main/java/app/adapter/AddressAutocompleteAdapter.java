package app.adapter;

import android.util.Log;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Feeds Places autocomplete predictions to a dropdown. Each successful filter pass replaces the
 * whole prediction list.
 */
public class AddressAutocompleteAdapter extends ArrayAdapter {

    public static final CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);
    public final PlacesClient placesClient;
    public ArrayList<Prediction> predictions = new ArrayList<>();
    public AddressSelectListener selectListener;
    public final RectangularBounds locationBias;
    public final boolean citiesOnly;

    /**
     * Constructor with a reference to the calling activity and the location bias.
     * @param context The calling activity reference.
     * @param resId The layout resource.
     * @param textViewResId The id of the TextView within the layout resource.
     * @param locationBias Location bias to use when performing a request.
     */
    public AddressAutocompleteAdapter(Context context, int resId, int textViewResId,
                                      RectangularBounds locationBias, boolean citiesOnly) {

        super(context, resId, textViewResId);
        this.locationBias = locationBias;
        this.citiesOnly = citiesOnly;
        placesClient = Places.createClient(context);

    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. performFiltering runs on the filter's worker
        // thread, so the blocking wait below does not hold up the UI thread.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Prediction> prediction = new ArrayList<>();

                // A null constraint skips the request and publishes an empty list with count 0.
                if(constraint != null) {
                    // Each query gets a fresh session token, so no two requests share a session.
                    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                    // Results are limited to Australia. locationBias only favours the given bounds
                    // and does not exclude places outside them.
                    FindAutocompletePredictionsRequest.Builder builder =
                            FindAutocompletePredictionsRequest.builder()
                                    .setLocationBias(locationBias)
                                    .setCountries("AU")
                                    .setSessionToken(token)
                                    .setQuery(TextUtils.isEmpty(constraint) ? "" : constraint.toString());
                    // Only one type filter is sent: the "(cities)" collection when citiesOnly is
                    // set, otherwise plain addresses.
                    if (citiesOnly) {
                        builder.setTypesFilter(Collections.singletonList("(cities)"));
                    }else {
                        builder.setTypesFilter(Collections.singletonList("address"));
                    }
                    FindAutocompletePredictionsRequest request = builder.build();
                    // request predictions from the Places API
                    Task task = placesClient.findAutocompletePredictions(request);
                    // register the task callbacks, then wait up to 60 seconds for the task
                    // The success listener runs on the thread that completes the task, before the
                    // wait below returns: posted to the main thread, it would fill the list after
                    // the count below was taken (0), and no suggestion would ever show.
                    task.addOnSuccessListener(Runnable::run, response -> {
                        // Each prediction keeps its place id and its primary and secondary text,
                        // styled with the adapter's bold style; they are appended to the list.
                        for (AutocompletePrediction p : ((FindAutocompletePredictionsResponse) response).getAutocompletePredictions()) {
                            prediction.add(new Prediction(p.getPlaceId(), p.getPrimaryText(boldStyle), p.getSecondaryText(boldStyle)));
                        }
                        Log.e("AUTOCOMPLETE RESULT", prediction.toString());
                    })
                            .addOnFailureListener(e -> Log.e("PlaceAutoComplete", "Place not found: CODE = Failure: " + e.getMessage()))
                            .addOnCanceledListener(() -> Log.e("PlaceAutoComplete", "Place not found: CODE = Cancelled"))
                            .addOnCompleteListener(t -> Log.e("PlaceAutoComplete", "Place not found: CODE = Complete"));

                    // A timeout, interruption or failure is only printed. The list is still
                    // published with whatever it holds at that point.
                    try {
                        Tasks.await(task, 60L, TimeUnit.SECONDS);

                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        e.printStackTrace();
                    }

                }
                filterResults.values = prediction;
                filterResults.count = prediction.size();

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // An empty result keeps the previous predictions and only invalidates the view.
                if(results != null && results.count > 0) {
                    // refresh list of data.
                    predictions = (ArrayList<Prediction>)results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {

        return predictions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row comes from the resId layout, which must contain txtName and txtAddress.
        View row = super.getView(position, convertView, parent);
        // Sets the name and address text for a row.
        Prediction item = predictions.get(position);

        TextView txtName = row.findViewById(R.id.txtName);
        TextView txtAddress = row.findViewById(R.id.txtAddress);

        if (item != null) {
            txtName.setText(item.name);
            txtAddress.setText(item.address);
        }


        // The listener is replaced on every bind, so a recycled row reports its current position.
        row.setOnClickListener(new PlaceClickListener(this, position));

        return row;
    }

    /**
     * Only name and address are shown in a row. fullText is carried alongside them.
     */
    public static class Prediction {
        public CharSequence fullText;
        public CharSequence name;
        public CharSequence address;

        public Prediction(CharSequence fullText, CharSequence name, CharSequence address){
            this.fullText = fullText;
            this.name = name;
            this.address = address;

        }
    }

    public interface AddressSelectListener {
    }
}
