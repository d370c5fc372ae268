// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places.api.Places):
// the SDK that fits this build is not served. Its answers come over HTTP from the Places web
// service (the fuel API stand-in server answers it here). Only the members the app calls.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Entry point of the SDK: initialize once with the API key (the Application does it), then make
 * clients. The clients send their requests to the Places web service (GET
 * maps/api/place/autocomplete/json and maps/api/place/details/json) at https://maps.googleapis.com/,
 * or at the base URL in the system property "pelralix.standin.url" when it is set (the fuel API
 * stand-in server, which computes the answers from its own place list).
 */
public final class Places {

    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.apiKey = apiKey;
    }

    /** @throws IllegalStateException when initialize has not been called */
    public static PlacesClient createClient(Context context) {
        String key = apiKey;
        if (key == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new WebServicePlacesClient(key);
    }

    /** Asks the Places web service over HTTP. */
    private static final class WebServicePlacesClient implements PlacesClient {

        static final String BASE_URL_PROPERTY = "pelralix.standin.url";
        private static final String GOOGLE_BASE_URL = "https://maps.googleapis.com/";

        private static final ExecutorService NETWORK = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "places-client");
                thread.setDaemon(true);
                return thread;
            }
        });

        private final String apiKey;

        WebServicePlacesClient(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                final FindAutocompletePredictionsRequest request) {
            return run(new Callable<FindAutocompletePredictionsResponse>() {
                @Override
                public FindAutocompletePredictionsResponse call() throws Exception {
                    StringBuilder url = new StringBuilder("maps/api/place/autocomplete/json?input=")
                            .append(encode(request.getQuery() == null ? "" : request.getQuery()));
                    if (!request.getCountries().isEmpty()) {
                        List<String> components = new ArrayList<>();
                        for (String country : request.getCountries()) {
                            components.add("country:" + country.toLowerCase(java.util.Locale.ROOT));
                        }
                        url.append("&components=").append(encode(join(components)));
                    }
                    if (!request.getTypesFilter().isEmpty()) {
                        url.append("&types=").append(encode(join(request.getTypesFilter())));
                    }
                    if (request.getLocationBias() instanceof RectangularBounds) {
                        url.append("&locationbias=").append(encode(rectangle((RectangularBounds) request.getLocationBias())));
                    }
                    if (request.getLocationRestriction() instanceof RectangularBounds) {
                        url.append("&locationrestriction=")
                                .append(encode(rectangle((RectangularBounds) request.getLocationRestriction())));
                    }
                    JSONObject answer = get(url, request.getSessionToken());
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    JSONArray items = answer.optJSONArray("predictions");
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        JSONObject formatting = item.optJSONObject("structured_formatting");
                        String description = item.optString("description", "");
                        // The real SDK's predictions also carry the full text and place types, but
                        // this stub keeps only the place id, main text and secondary text, and
                        // uses the full description only as the main text when the answer has no
                        // structured formatting.
                        predictions.add(AutocompletePrediction.builder(item.getString("place_id"))
                                .setPrimaryText(formatting != null ? formatting.optString("main_text", description) : description)
                                .setSecondaryText(formatting != null ? formatting.optString("secondary_text", "") : "")
                                .build());
                    }
                    return FindAutocompletePredictionsResponse.newInstance(predictions);
                }
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(final FetchPlaceRequest request) {
            return run(new Callable<FetchPlaceResponse>() {
                @Override
                public FetchPlaceResponse call() throws Exception {
                    List<Place.Field> fields = request.getPlaceFields();
                    List<String> names = new ArrayList<>();
                    for (Place.Field field : fields) {
                        switch (field) {
                            case ID: names.add("place_id"); break;
                            case NAME: names.add("name"); break;
                            case ADDRESS: names.add("formatted_address"); break;
                            case LAT_LNG: names.add("geometry/location"); break;
                        }
                    }
                    StringBuilder url = new StringBuilder("maps/api/place/details/json?place_id=")
                            .append(encode(request.getPlaceId()))
                            .append("&fields=").append(encode(join(names, ",")));
                    JSONObject result = get(url, request.getSessionToken()).getJSONObject("result");
                    // Only the fields asked for are filled, as with the real SDK.
                    Place.Builder place = Place.builder();
                    if (fields.contains(Place.Field.ID)) {
                        place.setId(result.optString("place_id", request.getPlaceId()));
                    }
                    if (fields.contains(Place.Field.NAME) && result.has("name")) {
                        place.setName(result.getString("name"));
                    }
                    if (fields.contains(Place.Field.ADDRESS) && result.has("formatted_address")) {
                        place.setAddress(result.getString("formatted_address"));
                    }
                    JSONObject geometry = result.optJSONObject("geometry");
                    if (fields.contains(Place.Field.LAT_LNG) && geometry != null && geometry.has("location")) {
                        JSONObject location = geometry.getJSONObject("location");
                        place.setLatLng(new LatLng(location.getDouble("lat"), location.getDouble("lng")));
                    }
                    return FetchPlaceResponse.newInstance(place.build());
                }
            });
        }

        private static <T> Task<T> run(final Callable<T> work) {
            final TaskCompletionSource<T> source = new TaskCompletionSource<>();
            NETWORK.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        source.setResult(work.call());
                    } catch (ApiException e) {
                        source.setException(e);
                    } catch (IOException e) {
                        source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString())));
                    } catch (Exception e) {
                        source.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
                    }
                }
            });
            return source.getTask();
        }

        /**
         * GETs the web service path (with key and session token added) and returns the answer when its
         * status is OK or ZERO_RESULTS; any other status fails with an ApiException naming it.
         */
        private JSONObject get(StringBuilder pathAndQuery, AutocompleteSessionToken sessionToken)
                throws IOException, JSONException, ApiException {
            pathAndQuery.append("&key=").append(encode(apiKey));
            if (sessionToken != null) {
                pathAndQuery.append("&sessiontoken=").append(encode(sessionToken.toString()));
            }
            String base = System.getProperty(BASE_URL_PROPERTY);
            if (base == null || base.isEmpty()) {
                base = GOOGLE_BASE_URL;
            } else if (!base.endsWith("/")) {
                base = base + "/";
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + pathAndQuery).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : read(in);
                if (code >= 400 && body.isEmpty()) {
                    throw new IOException("HTTP " + code);
                }
                JSONObject answer = new JSONObject(body);
                String status = answer.optString("status", "UNKNOWN_ERROR");
                if (!"OK".equals(status) && !"ZERO_RESULTS".equals(status)) {
                    String message = answer.optString("error_message", "");
                    throw new ApiException(new Status(CommonStatusCodes.ERROR,
                            message.isEmpty() ? status : status + ": " + message));
                }
                return answer;
            } finally {
                connection.disconnect();
            }
        }

        private static String read(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        }

        private static String rectangle(RectangularBounds bounds) {
            return "rectangle:" + bounds.getSouthwest().latitude + "," + bounds.getSouthwest().longitude
                    + "|" + bounds.getNortheast().latitude + "," + bounds.getNortheast().longitude;
        }

        private static String join(List<String> parts) {
            return join(parts, "|");
        }

        private static String join(List<String> parts, String separator) {
            StringBuilder joined = new StringBuilder();
            for (String part : parts) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(part);
            }
            return joined.toString();
        }

        private static String encode(String text) throws UnsupportedEncodingException {
            return URLEncoder.encode(text, "UTF-8");
        }
    }
}
