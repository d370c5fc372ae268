package network;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AuthModels.AuthResponse;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import io.realm.Realm;

import java.util.Locale;
import java.util.Objects;

import auth.TokenRefresher;

import http.AuthenticatedCall;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp authenticator of ApiClient's client: on a 401 it gets a token through getAccessToken and
 * retries the request with "Authorization: Bearer <token>" (the token is stored in Realm first).
 */
public class CookieJarStore implements Authenticator {

    private static final String TOKEN_PATH = "/oauth/client_credential/accesstoken";

    @Override
    public Request authenticate(Route route, Response response) {
        Request failed = response.request();
        // A 401 from the token URL itself, or from a retry that already carried a fresh token, is
        // final: asking again would only loop.
        if (failed.url().encodedPath().endsWith(TOKEN_PATH)
                || (response.priorResponse() != null && response.priorResponse().code() == 401)) {
            return null;
        }
        final AuthenticatedCall call = new AuthenticatedCall(failed);
        return TokenRefresher.refresh(new TokenRefresher.RequestBuilder() {
            @Override
            public Object buildAuthRequest(Object obj) {
                AuthResponse authResponse = (AuthResponse) obj;
                // The new auth response is persisted before the request is rebuilt. A transaction
                // is begun only when realm.isInTransaction() is false.
                Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                realm.insertOrUpdate(authResponse);
                realm.commitTransaction();
                realm.close();
                Request request = call.request;
                Objects.requireNonNull(request);
                Request.Builder builder = request.newBuilder();
                // Locale.ENGLISH keeps the header format independent of the device locale, e.g.
                // "Bearer abc".
                builder.header("Authorization", String.format(Locale.ENGLISH, "Bearer %s", authResponse.getAccess_token()));
                return OkHttp3Instrumentation.build(builder);
            }
        });
    }
}
