package utils;

import app.pelralix.ApiClient;

import com.google.gson.Gson;

/**
 * The Gson the fuel API calls use (ApiClient.createGson), built once.
 */
public final class GsonProvider {

    private static Gson gson;

    private GsonProvider() {
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = ApiClient.createGson();
        }
        return gson;
    }
}
