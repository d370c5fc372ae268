package http;

import okhttp3.Request;

/**
 * The request a 401 came back for, held while the authenticator fetches a token; the token
 * handler (network.CookieJarStore) rebuilds it with the new token.
 */
public final class AuthenticatedCall {
    public final Request request;

    public AuthenticatedCall(Request request) {
        this.request = request;
    }
}
