package auth;

import app.pelralix.ApiClient;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AuthModels.AuthResponse;

import okhttp3.Request;

/**
 * Gets a fresh access token from the fuel API's OAuth URL and hands it to a RequestBuilder, which
 * keeps it and returns the request to retry.
 */
public final class TokenRefresher {

    /**
     * Turns a token response (AuthResponse) into the request to send again.
     */
    public interface RequestBuilder {
        Object buildAuthRequest(Object authResponse);
    }

    private TokenRefresher() {
    }

    /**
     * Blocks until the token call answers. The app holds no client credential, so the token call
     * goes out with no Authorization header (Retrofit drops a null header value).
     */
    public static Request refresh(RequestBuilder builder) {
        AuthResponse authResponse = ApiClient.createApiService().getAccessToken(null).toBlocking().first();
        return (Request) builder.buildAuthRequest(authResponse);
    }
}
