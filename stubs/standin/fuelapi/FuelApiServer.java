/*
 * Stand-in for the fuel API server (https://api.onegov.pelvedex.gov.au/fuelcheckapp/ and its OAuth token
 * URL /oauth/client_credential/accesstoken), Google's Directions and Places web services
 * (maps.googleapis.com/maps/api/...) and the brand-logo CDN (cdn.fuelapp.example/CDN/img/fuel/android/),
 * which can't be reached here. A small HTTP server on the loopback address (the JDK's
 * com.sun.net.httpserver) that answers every endpoint of app.pelralix.ApiService with answers
 * computed by FuelData from its data files. start() points the app at it through the system
 * property pelralix.standin.url (read by app.pelralix.ApiClient.hostUrl).
 */
package standin.fuelapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one loopback HTTP server per JVM: start creates it once and sets the property, and each
 * exchange goes through handle to route, which sends it to the token grant, the bearer-checked
 * fuel API paths in api, the maps paths or the logo path. JSON answers come from FuelData and are
 * written by json, which also closes the response body. Issued tokens live only in this handler's
 * map, and each start after a stop builds a new handler, so a token from an earlier run gets 401.
 * Failures inside a handler become JSON error bodies, 400 for malformed input and 500 otherwise.
 */
public final class FuelApiServer {
    /** The property app.pelralix.ApiClient reads; its value is the base URL of this server. */
    public static final String PROPERTY = "pelralix.standin.url";
    private static final String API = "/fuelcheckapp/v1/fuel/";
    private static final String TOKEN_PATH = "/oauth/client_credential/accesstoken";
    private static final long TOKEN_SECONDS = 1799;

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    /** The running server's handler (its data), while it runs. */
    private static FuelApiServer running;

    private final FuelData data;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Issued access tokens and when they expire (ms). */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();

    private FuelApiServer(FuelData data) {
        this.data = data;
    }

    /**
     * Starts the server (once per JVM) on 127.0.0.1 and a free port, sets PROPERTY to its base URL
     * and returns that URL ("http://127.0.0.1:<port>/").
     */
    public static synchronized String start() {
        return start(0);
    }

    private static synchronized String start(int port) {
        if (server == null) {
            try {
                FuelApiServer handler = new FuelApiServer(new FuelData());
                running = handler;
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/", handler::handle);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "fuel-api-stand-in");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(executor);
                s.start();
                server = s;
                baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException("fuel API stand-in could not start", e);
            }
        }
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    /**
     * The message and upgrade settings the server publishes (GET messagekeysettings), read from
     * messagekeysettings.json at start, for the operator to edit while it runs: e.g. "showMessage"
     * true with a "title" and "message" puts up a service message, an "androidMinimumBuild" above the
     * app's version code asks for an upgrade. Starts the server if it isn't running.
     */
    public static synchronized JsonObject keySettings() {
        start();
        return running.data.keySettings;
    }

    /** Stops the server and clears PROPERTY, so the app's URLs go to the real hosts again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            baseUrl = null;
        }
        System.clearProperty(PROPERTY);
    }

    /** Runs the server on its own: args[0] = port (default: a free one). */
    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("fuel API stand-in at " + url);
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (JsonSyntaxException | IllegalStateException | IllegalArgumentException | NullPointerException e) {
            json(exchange, 400, error("Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            json(exchange, 500, error("Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = FuelData.query(exchange.getRequestURI().getRawQuery());
        if (path.equals(TOKEN_PATH)) {
            token(exchange, query);
        } else if (path.startsWith(API)) {
            if (!authorised(exchange)) {
                JsonObject fault = new JsonObject();
                fault.add("fault", error("Invalid access token"));
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
                json(exchange, 401, fault);
            } else {
                api(exchange, method, path.substring(API.length()), query);
            }
        } else if (path.equals("/maps/api/directions/json")) {
            // These maps paths never read a key parameter and always answer 200, whereas Google's
            // Directions and Places web services refuse requests that carry no valid API key.
            json(exchange, 200, data.directions(query.get("origin"), query.get("destination"), query.get("avoid")));
        } else if (path.equals("/maps/api/place/autocomplete/json")) {
            json(exchange, 200, data.autocomplete(query.get("input")));
        } else if (path.equals("/maps/api/place/details/json")) {
            json(exchange, 200, data.placeDetails(query.get("place_id")));
        } else if (path.startsWith("/CDN/img/fuel/android/") && path.endsWith("_logo.png")) {
            String brand = URLDecoder.decode(path.substring("/CDN/img/fuel/android/".length(), path.length() - "_logo.png".length()), StandardCharsets.UTF_8);
            if (data.isBrand(brand)) {
                byte[] png = LogoPng.draw(brand);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
            } else {
                json(exchange, 404, error("No logo for " + brand));
            }
        } else {
            json(exchange, 404, error("Not found: " + path));
        }
    }

    /**
     * OAuth client-credentials grant: any caller gets a token (the app holds no client secret);
     * client_id echoes the user of a Basic credential when one is sent.
     */
    private void token(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!"client_credentials".equals(query.get("grant_type"))) {
            json(exchange, 400, error("grant_type must be client_credentials"));
            return;
        }
        String clientId = "";
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            try {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                clientId = pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : pair;
            } catch (IllegalArgumentException ignored) {
                // not Base64: no client id to echo
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        tokens.put(token, now + TOKEN_SECONDS * 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("refresh_token_expires_in", "0");
        answer.addProperty("organization_name", "pelvedex");
        answer.addProperty("developer.email", "");
        answer.addProperty("token_type", "BearerToken");
        answer.addProperty("issued_at", String.valueOf(now));
        answer.addProperty("client_id", clientId);
        answer.addProperty("access_token", token);
        answer.addProperty("application_name", "fuelcheckapp");
        answer.addProperty("scope", "");
        answer.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
        answer.addProperty("refresh_count", "0");
        answer.addProperty("status", "approved");
        json(exchange, 200, answer);
    }

    private boolean authorised(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return false;
        }
        Long expires = tokens.get(auth.substring(7).trim());
        return expires != null && expires > System.currentTimeMillis();
    }

    private void api(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (get && path.equals("refdata")) {
            json(exchange, 200, data.referenceData(false));
        } else if (get && path.equals("refdataservicestations")) {
            json(exchange, 200, data.referenceData(true));
        } else if (get && path.equals("messagekeysettings")) {
            json(exchange, 200, data.keySettings);
        } else if (get && path.startsWith("notifications/settings/")) {
            JsonObject profile = data.profiles.get(decode(path.substring("notifications/settings/".length())));
            json(exchange, profile == null ? 404 : 200, profile == null ? error("No profile with this id") : FuelData.wrap(profile));
        } else if (get && path.equals("notifications/getfavouritestationprice")) {
            JsonObject profile = query.get("profileId") == null ? null : data.favouritePrices(query.get("profileId"));
            json(exchange, profile == null ? 404 : 200, profile == null ? error("No profile with this id") : FuelData.wrap(profile));
        } else if (post && path.equals("notifications/settings")) {
            json(exchange, 200, data.saveProfile(body(exchange)));
        } else if (post && path.equals("prices/topapprices")) {
            json(exchange, 200, data.topPrices(body(exchange)));
        } else if (post && path.equals("prices/apptrends")) {
            JsonObject trends = data.trends(body(exchange));
            json(exchange, trends == null ? 404 : 200, trends == null ? error("No trends for this fuel type") : trends);
        } else if (post && path.equals("prices/appnearby")) {
            json(exchange, 200, data.nearby(body(exchange)));
        } else if (get && path.startsWith("prices/stationwithorder/")) {
            JsonObject station = data.stationByCode(number(path.substring("prices/stationwithorder/".length())));
            json(exchange, station == null ? 404 : 200, station == null ? error("No station with this code") : data.stationPrices(station));
        } else if (post && path.equals("waypoints")) {
            json(exchange, 200, data.waypoints(body(exchange)));
        } else if (get && path.startsWith("evchargingstations/")) {
            JsonObject ev = data.evStation(number(path.substring("evchargingstations/".length())));
            json(exchange, ev == null ? 404 : 200, ev == null ? error("No EV charging station with this id") : ev);
        } else {
            json(exchange, 404, error("Not found: " + method + " " + path));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(decode(s));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement e = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) {
                throw new IllegalArgumentException("a JSON object is expected");
            }
            return e.getAsJsonObject();
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
