/*
 * Stand-in for the fuel API server's data and logic (api.onegov.pelvedex.gov.au/fuelcheckapp): reference
 * data, stations, prices, trends, EV chargers and user profiles, from the data files beside this class
 * (refdata.json, stations.json, evstations.json, trends.json, messagekeysettings.json, places.json), and
 * the answers computed from them. Also Google's Directions and Places web services over the same places.
 * FuelApiServer serves these over HTTP.
 */
package standin.fuelapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the JSON data files beside the class once, in the constructor, and answers the app's
 * requests from them: reference data, prices, nearby and along-route stations, trends, EV chargers
 * and profiles, plus imitation directions and places answers over the same list of places.
 * Stations are plain JSON objects searched one by one by code or id. Prices are read from each
 * station's "prices" object, keyed by fuel code, and fuel display order comes from the reference
 * fuel types. The profile map is the only state that changes after construction: saveProfile
 * writes it, and favouritePrices, requestFuel and waypoints read it. Times and dates are taken in
 * the Sydney zone on each call, so trading hours, "open now" and trend dates follow the clock.
 */
final class FuelData {
    static final ZoneId ZONE = ZoneId.of("Australia/Sydney");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
    private static final String[] REF_KEYS = {"id", "name", "brandid", "brand", "code", "address", "latitude", "longitude", "isactive", "isAdBlueAvailable"};
    /** Radius of "near me" answers when the request has no window, and of top prices near a point. */
    private static final double NEAR_KM = 15.0;
    private static final int MAX_STATIONS = 50;

    final JsonObject refdata;
    final List<JsonObject> stations = new ArrayList<>();
    final JsonObject evStations;
    final JsonObject trends;
    final JsonObject keySettings;
    final List<JsonObject> places = new ArrayList<>();
    /** Profiles by profile id (ModelProfile.id), as the app posted them. */
    final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();

    FuelData() throws IOException {
        refdata = read("refdata.json");
        for (JsonElement e : read("stations.json").getAsJsonArray("items")) {
            stations.add(e.getAsJsonObject());
        }
        evStations = read("evstations.json");
        trends = read("trends.json");
        keySettings = read("messagekeysettings.json");
        for (JsonElement e : read("places.json").getAsJsonArray("items")) {
            places.add(e.getAsJsonObject());
        }
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = FuelData.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("stand-in data file missing from the class path: standin/fuelapi/" + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static ZonedDateTime now() {
        return ZonedDateTime.now(ZONE);
    }

    // ---- reference data ----

    JsonObject referenceData(boolean withStations) {
        JsonObject answer = refdata.deepCopy();
        if (withStations) {
            JsonArray items = new JsonArray();
            for (JsonObject s : stations) {
                JsonObject item = new JsonObject();
                for (String key : REF_KEYS) {
                    item.add(key, s.get(key));
                }
                items.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            answer.add("servicestations", list);
        }
        return answer;
    }

    private List<JsonObject> items(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : refdata.getAsJsonObject(list).getAsJsonArray("items")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject fuelById(String id) {
        for (JsonObject f : items("fueltypes")) {
            if (f.get("id").getAsString().equals(id)) {
                return f;
            }
        }
        return null;
    }

    JsonObject fuelByCode(String code) {
        for (JsonObject f : items("fueltypes")) {
            if (f.get("code").getAsString().equals(code)) {
                return f;
            }
        }
        return null;
    }

    int fuelOrder(String code) {
        JsonObject f = fuelByCode(code);
        return f == null ? 99 : f.get("displayorder").getAsInt();
    }

    boolean isBrand(String description) {
        for (JsonObject b : items("brands")) {
            if (b.get("description").getAsString().equals(description)) {
                return true;
            }
        }
        return false;
    }

    JsonObject stationByCode(int code) {
        for (JsonObject s : stations) {
            if (s.get("code").getAsInt() == code) {
                return s;
            }
        }
        return null;
    }

    JsonObject stationById(String id) {
        for (JsonObject s : stations) {
            if (s.get("id").getAsString().equals(id)) {
                return s;
            }
        }
        return null;
    }

    static double lat(JsonObject station) {
        return Double.parseDouble(station.get("latitude").getAsString());
    }

    static double lng(JsonObject station) {
        return Double.parseDouble(station.get("longitude").getAsString());
    }

    static Double price(JsonObject station, String fuel) {
        JsonElement p = station.getAsJsonObject("prices").get(fuel);
        return p == null ? null : p.getAsDouble();
    }

    static String lastUpdated(JsonObject station) {
        return now().minusMinutes(station.get("updated").getAsLong()).format(STAMP);
    }

    /** The station's fuels in display order. */
    List<String> fuels(JsonObject station) {
        List<String> out = new ArrayList<>(station.getAsJsonObject("prices").keySet());
        out.sort(Comparator.comparingInt(this::fuelOrder));
        return out;
    }

    // ---- trading hours ----

    static String dayName(DayOfWeek d) {
        return d.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    private static String clock(LocalTime t) {
        return t.format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)).toUpperCase(Locale.ENGLISH);
    }

    /** Seven days of hours, Monday first, in the capitalised keys of the app's trading-hour models. */
    static JsonArray tradingHours(JsonObject station, boolean ev) {
        String hours = station.get("hours").getAsString();
        ZonedDateTime now = now();
        boolean allDay = hours.equals("24h");
        LocalTime open = allDay ? LocalTime.MIDNIGHT : LocalTime.parse(hours.substring(0, 5));
        LocalTime close = allDay ? LocalTime.MIDNIGHT : LocalTime.parse(hours.substring(6, 11));
        JsonArray out = new JsonArray();
        for (DayOfWeek d : DayOfWeek.values()) {
            boolean today = d == now.getDayOfWeek();
            LocalTime t = now.toLocalTime();
            JsonObject h = new JsonObject();
            h.addProperty("Day", dayName(d));
            h.addProperty("DayOrder", d.getValue());
            h.addProperty("StartTime", allDay ? "12:00 AM" : clock(open));
            h.addProperty("EndTime", allDay ? "11:59 PM" : clock(close));
            h.addProperty("Status", allDay ? "24 Hours" : clock(open) + " - " + clock(close));
            h.addProperty("IsOpen24Hours", allDay);
            h.addProperty("IsOpenNow", today && (allDay || (!t.isBefore(open) && t.isBefore(close))));
            if (ev) {
                h.addProperty("IsClose", false);
            }
            out.add(h);
        }
        return out;
    }

    // ---- profiles ----

    /**
     * Stores a posted profile (ModelUserProfile JSON) and returns what is stored. A profile without
     * a profile id gets one. Action "delete" removes the listed favourite addresses and stations
     * (and the listed devices' price-drop thresholds) from the stored profile; any other action
     * replaces the stored profile.
     */
    JsonObject saveProfile(JsonObject posted) {
        JsonObject inner = posted.has("profile") && posted.get("profile").isJsonObject() ? posted.getAsJsonObject("profile") : new JsonObject();
        String id = inner.has("id") && !inner.get("id").isJsonNull() ? inner.get("id").getAsString() : "";
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            inner.addProperty("id", id);
            posted.add("profile", inner);
        }
        JsonObject stored = profiles.get(id);
        String action = posted.has("action") && !posted.get("action").isJsonNull() ? posted.get("action").getAsString() : "";
        if ("delete".equals(action) && stored != null) {
            for (String list : new String[]{"favouriteaddresses", "favouritestations"}) {
                if (posted.has(list) && stored.has(list)) {
                    JsonArray kept = new JsonArray();
                    for (JsonElement e : stored.getAsJsonArray(list)) {
                        if (!containsId(posted.getAsJsonArray(list), e.getAsJsonObject().get("id"))) {
                            kept.add(e);
                        }
                    }
                    stored.add(list, kept);
                }
            }
            removeThresholds(posted, stored);
        } else {
            stored = posted.deepCopy();
            stored.remove("action");
            if (!stored.has("id") || stored.get("id").isJsonNull() || stored.get("id").getAsString().isEmpty()) {
                stored.addProperty("id", id);
            }
            profiles.put(id, stored);
        }
        return stored;
    }

    /**
     * Action "delete" on price-drop thresholds: each posted device lists the thresholds to go
     * (notifications.thresholdvalues); they leave the stored device with the same deviceid.
     */
    private static void removeThresholds(JsonObject posted, JsonObject stored) {
        if (!posted.has("devices") || !posted.get("devices").isJsonArray() || !stored.has("devices") || !stored.get("devices").isJsonArray()) {
            return;
        }
        for (JsonElement p : posted.getAsJsonArray("devices")) {
            JsonArray gone = thresholds(p);
            for (JsonElement s : stored.getAsJsonArray("devices")) {
                JsonArray values = thresholds(s);
                if (gone == null || values == null || !p.getAsJsonObject().get("deviceid").equals(s.getAsJsonObject().get("deviceid"))) {
                    continue;
                }
                JsonArray kept = new JsonArray();
                for (JsonElement v : values) {
                    if (!containsId(gone, v.getAsJsonObject().get("id"))) {
                        kept.add(v);
                    }
                }
                s.getAsJsonObject().getAsJsonObject("notifications").add("thresholdvalues", kept);
            }
        }
    }

    /** A device's notifications.thresholdvalues, or null. */
    private static JsonArray thresholds(JsonElement device) {
        JsonElement n = device.isJsonObject() ? device.getAsJsonObject().get("notifications") : null;
        JsonElement t = n != null && n.isJsonObject() ? n.getAsJsonObject().get("thresholdvalues") : null;
        return t != null && t.isJsonArray() ? t.getAsJsonArray() : null;
    }

    private static boolean containsId(JsonArray list, JsonElement id) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && id != null && id.equals(e.getAsJsonObject().get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** The first fuel of a profile's fuel filters, as a fuel type object, or null. */
    JsonObject profileFuel(JsonObject profile) {
        if (profile != null && profile.has("filterfueltypes") && profile.get("filterfueltypes").isJsonArray()) {
            for (JsonElement e : profile.getAsJsonArray("filterfueltypes")) {
                JsonElement id = e.getAsJsonObject().get("fueltypeid");
                if (id != null && !id.isJsonNull() && fuelById(id.getAsString()) != null) {
                    return fuelById(id.getAsString());
                }
            }
        }
        return null;
    }

    /**
     * The stored profile with each favourite station's current price of the profile's fuel:
     * status 0 = priced, 1 = the station doesn't sell that fuel, 2 = no such station.
     */
    JsonObject favouritePrices(String profileId) {
        JsonObject stored = profiles.get(profileId);
        if (stored == null) {
            return null;
        }
        JsonObject answer = stored.deepCopy();
        JsonObject fuel = profileFuel(answer);
        if (answer.has("favouritestations") && answer.get("favouritestations").isJsonArray()) {
            for (JsonElement e : answer.getAsJsonArray("favouritestations")) {
                JsonObject fav = e.getAsJsonObject();
                JsonObject station = fav.has("stationid") && !fav.get("stationid").isJsonNull() ? stationById(fav.get("stationid").getAsString()) : null;
                String code = fuel == null ? null : fuel.get("code").getAsString();
                if (station != null && (code == null || price(station, code) == null)) {
                    // EV chargers and stations without the profile's fuel show their first fuel
                    code = station.getAsJsonObject("prices").has("EV") ? "EV" : null;
                }
                if (station == null) {
                    fav.addProperty("status", 2);
                    fav.addProperty("displayprice", "N/A");
                } else if (code == null) {
                    fav.addProperty("status", 1);
                    fav.addProperty("displayprice", "N/A");
                    fav.addProperty("displayFuelType", fuel == null ? "" : fuel.get("code").getAsString());
                } else {
                    double p = price(station, code);
                    fav.addProperty("status", 0);
                    fav.addProperty("price", p);
                    fav.addProperty("displayprice", String.format(Locale.ENGLISH, "%.1f", p));
                    fav.addProperty("displayFuelType", code);
                    fav.addProperty("displayorder", fuelOrder(code));
                }
            }
        }
        return answer;
    }

    static JsonObject wrap(JsonObject profile) {
        JsonObject w = new JsonObject();
        w.add("userprofile", profile == null ? JsonNull.INSTANCE : profile);
        return w;
    }

    // ---- prices ----

    /** GET stationwithorder/{code}: the station's prices in fuel display order and its hours. */
    JsonObject stationPrices(JsonObject station) {
        JsonObject answer = new JsonObject();
        answer.addProperty("day", dayName(now().getDayOfWeek()));
        JsonArray prices = new JsonArray();
        for (String fuel : fuels(station)) {
            JsonObject p = new JsonObject();
            p.addProperty("fueltype", fuel);
            p.addProperty("price", price(station, fuel));
            p.addProperty("lastupdated", lastUpdated(station));
            p.addProperty("displayorder", String.valueOf(fuelOrder(fuel)));
            prices.add(p);
        }
        answer.add("prices", prices);
        answer.add("tradinghours", tradingHours(station, false));
        return answer;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double[] point(JsonObject o, String latKey, String lngKey) {
        String lat = string(o, latKey), lng = string(o, lngKey);
        if (lat == null || lng == null || lat.trim().isEmpty() || lng.trim().isEmpty()) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** POST topapprices: the cheapest and the dearest three stations for a fuel, near a point or state-wide. */
    JsonObject topPrices(JsonObject request) {
        String fuel = string(request, "fueltype");
        double[] at = point(request, "latitude", "longitude");
        List<String> brands = new ArrayList<>();
        if (request.has("brand") && request.get("brand").isJsonArray()) {
            for (JsonElement b : request.getAsJsonArray("brand")) {
                brands.add(b.getAsString());
            }
        }
        String sortBy = string(request, "sortby");
        boolean ascending = !request.has("sortascending") || request.get("sortascending").getAsBoolean();
        List<Object[]> found = new ArrayList<>(); // {station, price, distance}
        for (JsonObject s : stations) {
            Double p = fuel == null ? null : price(s, fuel);
            if (p != null && (brands.isEmpty() || brands.contains(s.get("brand").getAsString()))) {
                found.add(new Object[]{s, p, at == null ? 0.0 : Geo.km(at[0], at[1], lat(s), lng(s))});
            }
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(o -> (double) o[2]));
            List<Object[]> near = new ArrayList<>();
            for (Object[] o : found) {
                if ((double) o[2] <= NEAR_KM) {
                    near.add(o);
                }
            }
            // Far from every station: the ten nearest stand for "near me".
            found = near.size() >= 3 ? near : new ArrayList<>(found.subList(0, Math.min(10, found.size())));
        }
        Comparator<Object[]> byPrice = Comparator.comparingDouble(o -> (double) o[1]);
        Comparator<Object[]> byDistance = Comparator.comparingDouble(o -> (double) o[2]);
        Comparator<Object[]> order = "distance".equalsIgnoreCase(sortBy) ? byDistance.thenComparing(byPrice) : byPrice.thenComparing(byDistance);
        List<Object[]> least = new ArrayList<>(found);
        least.sort(ascending ? order : order.reversed());
        List<Object[]> most = new ArrayList<>(found);
        most.sort(byPrice.reversed().thenComparing(byDistance));
        JsonObject answer = new JsonObject();
        answer.add("leastexpensive", topItems(least, fuel));
        answer.add("mostexpensive", topItems(most, fuel));
        return answer;
    }

    private static JsonArray topItems(List<Object[]> list, String fuel) {
        JsonArray out = new JsonArray();
        for (Object[] o : list.subList(0, Math.min(3, list.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("stationcode", ((JsonObject) o[0]).get("code").getAsInt());
            item.addProperty("fueltype", fuel);
            item.addProperty("price", (double) o[1]);
            item.addProperty("distance", Math.round((double) o[2] * 100) / 100.0);
            out.add(item);
        }
        return out;
    }

    /** A station of a near-me or trip answer, in ModelStationDetailItem's keys; null when it has nothing to show. */
    private JsonObject stationDetail(JsonObject s, String fuel, boolean alternates, boolean pricing, double distance) {
        String shown = fuel != null && price(s, fuel) != null ? fuel : null;
        boolean alternate = false;
        if (shown == null) {
            // The alternate is the station's fuel closest in display order to the one asked for;
            // a charger is no alternate for a liquid fuel, nor the other way round.
            int want = fuel == null ? 0 : fuelOrder(fuel);
            boolean ev = "EV".equals(fuel);
            shown = fuels(s).stream().filter(f -> "EV".equals(f) == ev)
                    .min(Comparator.comparingInt(f -> Math.abs(fuelOrder(f) - want))).orElse(null);
            if (!alternates || shown == null) {
                return null;
            }
            alternate = true;
        }
        double p = price(s, shown);
        JsonObject d = new JsonObject();
        d.addProperty("ServiceStationID", s.get("code").getAsInt());
        d.addProperty("Name", s.get("name").getAsString());
        d.addProperty("Brand", s.get("brand").getAsString());
        d.addProperty("Address", s.get("address").getAsString());
        d.addProperty("Lat", lat(s));
        d.addProperty("Long", lng(s));
        d.addProperty("Day", dayName(now().getDayOfWeek()));
        d.addProperty("Price", p);
        d.addProperty("DisplayPrice", String.format(Locale.ENGLISH, "%.1f", p));
        d.addProperty("DisplayFuelType", shown);
        d.addProperty("DisplayOrder", fuelOrder(shown));
        d.addProperty("Distance", Math.round(distance * 100) / 100.0);
        d.addProperty("IsAlternate", alternate);
        d.addProperty("IsCheapest", false);
        d.addProperty("AlongRoute", false);
        d.addProperty("IsAdBlueAvailable", s.get("isAdBlueAvailable").getAsBoolean());
        if (pricing) {
            JsonArray prices = new JsonArray();
            for (String f : fuels(s)) {
                JsonObject item = new JsonObject();
                item.addProperty("FuelType", f);
                item.addProperty("Price", price(s, f));
                item.addProperty("DisplayPrice", String.format(Locale.ENGLISH, "%.1f", price(s, f)));
                item.addProperty("LastUpdated", lastUpdated(s));
                prices.add(item);
            }
            d.add("Prices", prices);
        }
        d.add("tradinghours", tradingHours(s, false));
        return d;
    }

    /** The fuel code a near-me or trip request asks for: its first fuel filter, else its profile's. */
    private String requestFuel(JsonObject request) {
        JsonObject fuel = profileFuel(request);
        if (fuel == null && string(request, "profileid") != null) {
            fuel = profileFuel(profiles.get(string(request, "profileid")));
        }
        return fuel == null ? null : fuel.get("code").getAsString();
    }

    private static double[] window(JsonObject request) {
        if (!request.has("window") || !request.get("window").isJsonObject()) {
            return null;
        }
        JsonObject w = request.getAsJsonObject("window");
        if (!w.has("bottomleft") || !w.has("topright") || !w.get("bottomleft").isJsonObject() || !w.get("topright").isJsonObject()) {
            return null;
        }
        double[] bl = point(w.getAsJsonObject("bottomleft"), "latitude", "longitude");
        double[] tr = point(w.getAsJsonObject("topright"), "latitude", "longitude");
        return bl == null || tr == null ? null : new double[]{bl[0], bl[1], tr[0], tr[1]};
    }

    private static boolean inWindow(double[] w, double lat, double lng) {
        return lat >= Math.min(w[0], w[2]) && lat <= Math.max(w[0], w[2]) && lng >= Math.min(w[1], w[3]) && lng <= Math.max(w[1], w[3]);
    }

    /** Marks the cheapest non-alternate stations and fills savings, window and viewport. */
    private static JsonObject stationsAnswer(JsonArray list, String fuelId, double detour, double[] extra) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (JsonElement e : list) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("IsAlternate").getAsBoolean()) {
                min = Math.min(min, d.get("Price").getAsDouble());
                max = Math.max(max, d.get("Price").getAsDouble());
            }
        }
        double s = Double.MAX_VALUE, w = Double.MAX_VALUE, n = -Double.MAX_VALUE, east = -Double.MAX_VALUE;
        for (JsonElement e : list) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("IsAlternate").getAsBoolean() && d.get("Price").getAsDouble() == min) {
                d.addProperty("IsCheapest", true);
            }
            s = Math.min(s, d.get("Lat").getAsDouble());
            n = Math.max(n, d.get("Lat").getAsDouble());
            w = Math.min(w, d.get("Long").getAsDouble());
            east = Math.max(east, d.get("Long").getAsDouble());
        }
        for (int i = 0; extra != null && i + 1 < extra.length; i += 2) {
            s = Math.min(s, extra[i]);
            n = Math.max(n, extra[i]);
            w = Math.min(w, extra[i + 1]);
            east = Math.max(east, extra[i + 1]);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("aspectratio", 0);
        answer.addProperty("detourdistance", detour);
        answer.addProperty("fueltypeid", fuelId);
        answer.addProperty("savings", max >= min ? Math.round((max - min) * 10) / 10.0 : 0);
        answer.add("servicestations", list);
        if (s <= n) {
            JsonObject window = new JsonObject();
            window.add("bottomleft", latLng(s, w));
            window.add("topright", latLng(n, east));
            answer.add("window", window);
            JsonObject viewport = new JsonObject();
            viewport.addProperty("latitude", (s + n) / 2);
            viewport.addProperty("longitude", (w + east) / 2);
            viewport.addProperty("deltax", east - w);
            viewport.addProperty("deltay", n - s);
            answer.add("viewport", viewport);
        }
        return answer;
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("latitude", lat);
        o.addProperty("longitude", lng);
        return o;
    }

    /**
     * POST appnearby: the stations in the request's window (includestationsinwindow), else within
     * NEAR_KM of its point, nearest first, with the price of the fuel asked for (or an alternate).
     */
    JsonObject nearby(JsonObject request) {
        String fuel = requestFuel(request);
        double lat = request.has("latitude") ? request.get("latitude").getAsDouble() : 0;
        double lng = request.has("longitude") ? request.get("longitude").getAsDouble() : 0;
        boolean alternates = request.has("includealternatefuels") && request.get("includealternatefuels").getAsBoolean();
        boolean pricing = request.has("includepricing") && request.get("includepricing").getAsBoolean();
        boolean inWindow = request.has("includestationsinwindow") && request.get("includestationsinwindow").getAsBoolean();
        double[] w = inWindow ? window(request) : null;
        List<Object[]> found = new ArrayList<>();
        for (JsonObject s : stations) {
            double km = Geo.km(lat, lng, lat(s), lng(s));
            if (w != null ? inWindow(w, lat(s), lng(s)) : km <= NEAR_KM) {
                JsonObject d = stationDetail(s, fuel, alternates, pricing, km);
                if (d != null) {
                    found.add(new Object[]{d, km});
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> (double) o[1]));
        JsonArray list = new JsonArray();
        for (Object[] o : found.subList(0, Math.min(MAX_STATIONS, found.size()))) {
            list.add((JsonObject) o[0]);
        }
        JsonObject f = fuel == null ? null : fuelByCode(fuel);
        return stationsAnswer(list, f == null ? null : f.get("id").getAsString(), 0, new double[]{lat, lng});
    }

    /** The detour distance (km) of a profile's detourdistanceid, else the first one offered. */
    double detourKm(JsonObject profile) {
        List<JsonObject> distances = items("detourdistance");
        String id = profile == null ? null : string(profile, "detourdistanceid");
        for (JsonObject d : distances) {
            if (d.get("id").getAsString().equals(id)) {
                return d.get("value").getAsDouble();
            }
        }
        return distances.get(0).get("value").getAsDouble();
    }

    /**
     * POST waypoints: the stations within the profile's detour distance of the request's route
     * (encoded polyline), in route order, Distance = km along the route; with
     * includestationsinwindow also the other stations of the window.
     */
    JsonObject waypoints(JsonObject request) {
        List<double[]> route = Geo.decode(string(request, "polyline") == null ? "" : string(request, "polyline"));
        String profileId = string(request, "profileid");
        double detour = detourKm(profileId == null ? null : profiles.get(profileId));
        String fuel = requestFuel(request);
        boolean alternates = request.has("includealternatefuels") && request.get("includealternatefuels").getAsBoolean();
        boolean pricing = request.has("includepricing") && request.get("includepricing").getAsBoolean();
        boolean inWindow = request.has("includestationsinwindow") && request.get("includestationsinwindow").getAsBoolean();
        double[] w = inWindow ? window(request) : null;
        List<Object[]> found = new ArrayList<>();
        for (JsonObject s : stations) {
            if (route.isEmpty()) {
                break;
            }
            double[] rel = Geo.toPath(lat(s), lng(s), route);
            boolean along = rel[0] <= detour;
            if (along || (w != null && inWindow(w, lat(s), lng(s)))) {
                JsonObject d = stationDetail(s, fuel, alternates, pricing, rel[1]);
                if (d != null) {
                    d.addProperty("AlongRoute", along);
                    found.add(new Object[]{d, along ? rel[1] : Double.MAX_VALUE});
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> (double) o[1]));
        JsonArray list = new JsonArray();
        for (Object[] o : found) {
            list.add((JsonObject) o[0]);
        }
        double[] ends = route.isEmpty() ? null : new double[]{route.get(0)[0], route.get(0)[1], route.get(route.size() - 1)[0], route.get(route.size() - 1)[1]};
        JsonObject f = fuel == null ? null : fuelByCode(fuel);
        JsonObject answer = stationsAnswer(list, f == null ? null : f.get("id").getAsString(), detour, ends);
        if (request.has("aspectratio")) {
            answer.add("aspectratio", request.get("aspectratio"));
        }
        return answer;
    }

    // ---- trends ----

    private static double avg(List<Double> values) {
        return values.stream().mapToDouble(Double::doubleValue).average().orElse(0);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /**
     * POST apptrends: chart points for the last 7 and 28 days and the last 12 months (state averages
     * from trends.json, dated back from today), and per period the average, change, lowest and
     * highest. Today's figures come from the stations' current prices. Null for a fuel without trends.
     */
    JsonObject trends(JsonObject request) {
        String fuel = string(request, "fueltype");
        if (fuel == null || !trends.has(fuel)) {
            return null;
        }
        List<Double> daily = new ArrayList<>(), monthly = new ArrayList<>();
        trends.getAsJsonObject(fuel).getAsJsonArray("daily").forEach(e -> daily.add(e.getAsDouble()));
        trends.getAsJsonObject(fuel).getAsJsonArray("monthly").forEach(e -> monthly.add(e.getAsDouble()));
        LocalDate today = now().toLocalDate();
        int days = daily.size(); // daily.get(days - 1) is yesterday
        JsonArray points = new JsonArray();
        DateTimeFormatter dayLabel = DateTimeFormatter.ofPattern("dd/MM", Locale.ENGLISH);
        for (String period : new String[]{"Week", "Month"}) {
            int n = period.equals("Week") ? 7 : 28;
            for (int i = days - n; i < days; i++) {
                LocalDate date = today.minusDays(days - i);
                points.add(averagePoint(period, daily.get(i), date.toString(), date.format(dayLabel), date.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH)));
            }
        }
        for (int i = 0; i < monthly.size(); i++) {
            LocalDate month = today.withDayOfMonth(1).minusMonths(monthly.size() - i);
            points.add(averagePoint("Year", monthly.get(i), month.toString(), month.format(dayLabel), month.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH)));
        }
        List<Double> todayPrices = new ArrayList<>();
        for (JsonObject s : stations) {
            if (price(s, fuel) != null) {
                todayPrices.add(price(s, fuel));
            }
        }
        JsonArray variances = new JsonArray();
        double todayAvg = todayPrices.isEmpty() ? daily.get(days - 1) : avg(todayPrices);
        double todayMin = todayPrices.stream().mapToDouble(Double::doubleValue).min().orElse(todayAvg);
        double todayMax = todayPrices.stream().mapToDouble(Double::doubleValue).max().orElse(todayAvg);
        variances.add(variance("Day", todayAvg, todayAvg - daily.get(days - 1), todayMin, today, todayMax, today));
        List<Double> week = daily.subList(days - 7, days), weekBefore = daily.subList(days - 14, days - 7);
        variances.add(variance("Week", avg(week), avg(week) - avg(weekBefore), week, days - 7, today, days));
        List<Double> month = daily.subList(days - 28, days);
        variances.add(variance("Month", avg(month), avg(month) - monthly.get(monthly.size() - 1), month, days - 28, today, days));
        JsonObject year = variance("Year", avg(monthly), monthly.get(monthly.size() - 1) - monthly.get(0), 0, today, 0, today);
        int lo = monthly.indexOf(monthly.stream().min(Double::compare).get()), hi = monthly.indexOf(monthly.stream().max(Double::compare).get());
        setMinMax(year, monthly.get(lo), today.withDayOfMonth(1).minusMonths(monthly.size() - lo), monthly.get(hi), today.withDayOfMonth(1).minusMonths(monthly.size() - hi));
        variances.add(year);
        JsonObject answer = new JsonObject();
        answer.addProperty("FuelTypeCode", fuel);
        answer.add("AveragePrices", points);
        answer.add("Variances", variances);
        return answer;
    }

    private static JsonObject averagePoint(String period, double price, String captured, String capturedDate, String displayCaptured) {
        JsonObject p = new JsonObject();
        p.addProperty("Period", period);
        p.addProperty("Price", round1(price));
        p.addProperty("Captured", captured);
        p.addProperty("CapturedDate", capturedDate);
        p.addProperty("DisplayCaptured", displayCaptured);
        return p;
    }

    /** A period's summary whose lowest and highest are days of the daily series (from index first). */
    private static JsonObject variance(String period, double price, double change, List<Double> values, int first, LocalDate today, int days) {
        int lo = 0, hi = 0;
        for (int i = 1; i < values.size(); i++) {
            lo = values.get(i) < values.get(lo) ? i : lo;
            hi = values.get(i) > values.get(hi) ? i : hi;
        }
        return variance(period, price, change, values.get(lo), today.minusDays(days - (first + lo)), values.get(hi), today.minusDays(days - (first + hi)));
    }

    private static JsonObject variance(String period, double price, double change, double min, LocalDate minDate, double max, LocalDate maxDate) {
        JsonObject v = new JsonObject();
        v.addProperty("Period", period);
        v.addProperty("Price", round1(price));
        v.addProperty("Variance", round1(change));
        setMinMax(v, min, minDate, max, maxDate);
        return v;
    }

    private static void setMinMax(JsonObject v, double min, LocalDate minDate, double max, LocalDate maxDate) {
        DateTimeFormatter date = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
        DateTimeFormatter text = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH);
        v.addProperty("MinimumPrice", round1(min));
        v.addProperty("MinimumWhen", minDate.format(date));
        v.addProperty("MinimumWhenString", minDate.format(text));
        v.addProperty("MinDay", dayName(minDate.getDayOfWeek()));
        v.addProperty("MaximumPrice", round1(max));
        v.addProperty("MaximumWhen", maxDate.format(date));
        v.addProperty("MaximumWhenString", maxDate.format(text));
    }

    // ---- EV chargers ----

    /** GET evchargingstations/{code}: an EV charger's details; null for a station that isn't one. */
    JsonObject evStation(int code) {
        JsonObject s = stationByCode(code);
        if (s == null || !evStations.has(String.valueOf(code))) {
            return null;
        }
        JsonObject ev = evStations.getAsJsonObject(String.valueOf(code));
        double p = price(s, "EV");
        JsonObject d = new JsonObject();
        d.addProperty("ServiceStationID", code);
        d.addProperty("StationId", s.get("id").getAsString());
        d.addProperty("Name", s.get("name").getAsString());
        d.addProperty("Brand", s.get("brand").getAsString());
        d.addProperty("BrandId", s.get("brandid").getAsString());
        d.addProperty("Address", s.get("address").getAsString());
        d.addProperty("Lat", lat(s));
        d.addProperty("Long", lng(s));
        d.addProperty("Day", dayName(now().getDayOfWeek()));
        d.addProperty("DisplayFuelType", "EV");
        d.addProperty("Price", p);
        d.addProperty("DisplayPrice", String.format(Locale.ENGLISH, "$%.2f", p));
        d.add("MinPrice", ev.get("MinPrice"));
        d.add("MaxPrice", ev.get("MaxPrice"));
        d.add("MaxElectricPower", ev.get("MaxElectricPower"));
        d.add("AdditionalInfo", ev.get("AdditionalInfo"));
        d.add("Url", ev.get("Url"));
        JsonArray prices = new JsonArray();
        JsonObject price = new JsonObject();
        price.addProperty("FuelType", "EV");
        price.addProperty("Price", p);
        prices.add(price);
        d.add("Prices", prices);
        JsonArray connectors = new JsonArray();
        for (JsonElement e : ev.getAsJsonArray("Connectors")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (JsonObject type : items("evchargingconnectortypes")) {
                if (type.get("id").getAsInt() == c.get("TypeId").getAsInt()) {
                    c.add("standard", type.get("standard"));
                }
            }
            connectors.add(c);
        }
        d.add("Connectors", connectors);
        d.add("tradinghours", tradingHours(s, true));
        return d;
    }

    // ---- Google web services ----

    private String placeText(JsonObject place) {
        String second = place.get("secondary").getAsString();
        boolean region = second.startsWith("NSW") || second.startsWith("ACT");
        return place.get("name").getAsString() + (region ? " " : ", ") + second;
    }

    /** Places autocomplete: places whose name, or a word of it, starts with the input. */
    JsonObject autocomplete(String input) {
        String q = input == null ? "" : input.trim().toLowerCase(Locale.ENGLISH);
        JsonArray predictions = new JsonArray();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject p : places) {
            String name = p.get("name").getAsString().toLowerCase(Locale.ENGLISH);
            // Matches come only from places.json, by the start of the name or of a later word in
            // it, unlike Google's Places autocomplete, which searches its whole place index.
            if (!q.isEmpty() && (" " + name).contains(" " + q)) {
                matches.add(p);
            }
        }
        // names that start with the input first, then those with a later word that does
        matches.sort(Comparator.comparing(p -> !p.get("name").getAsString().toLowerCase(Locale.ENGLISH).startsWith(q)));
        for (JsonObject p : matches) {
            if (predictions.size() < 5) {
                JsonObject pr = new JsonObject();
                pr.add("place_id", p.get("place_id"));
                pr.addProperty("description", placeText(p));
                JsonObject f = new JsonObject();
                f.add("main_text", p.get("name"));
                f.add("secondary_text", p.get("secondary"));
                pr.add("structured_formatting", f);
                predictions.add(pr);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("predictions", predictions);
        answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    JsonObject placeById(String id) {
        for (JsonObject p : places) {
            if (p.get("place_id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Places details of one place id. */
    JsonObject placeDetails(String id) {
        JsonObject p = id == null ? null : placeById(id);
        JsonObject answer = new JsonObject();
        if (p == null) {
            answer.addProperty("status", "NOT_FOUND");
            return answer;
        }
        JsonObject r = new JsonObject();
        r.add("place_id", p.get("place_id"));
        r.add("name", p.get("name"));
        r.addProperty("formatted_address", placeText(p));
        JsonObject location = new JsonObject();
        location.add("lat", p.get("lat"));
        location.add("lng", p.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        r.add("geometry", geometry);
        answer.add("result", r);
        answer.addProperty("status", "OK");
        return answer;
    }

    /** "lat,lng", "place_id:<id>" or the start of a place name. */
    private double[] where(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        String[] parts = t.split(",");
        // Resolves text only as "lat,lng", as "place_id:" with an id from places.json, or as text
        // that starts with a listed place name; anything else gives null, and directions then
        // answers NOT_FOUND. Google's Directions service geocodes free-form addresses instead.
        if (parts.length == 2) {
            try {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (NumberFormatException ignored) {
                // a place name with a comma
            }
        }
        JsonObject p = t.startsWith("place_id:") ? placeById(t.substring(9)) : null;
        for (int i = 0; p == null && i < places.size(); i++) {
            String name = places.get(i).get("name").getAsString();
            if (t.toLowerCase(Locale.ENGLISH).startsWith(name.toLowerCase(Locale.ENGLISH))) {
                p = places.get(i);
            }
        }
        return p == null ? null : new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()};
    }

    private JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : places) {
            double km = Geo.km(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        return best;
    }

    private static String duration(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " min" : " mins");
        }
        long h = minutes / 60, m = minutes % 60;
        return h + (h == 1 ? " hour" : " hours") + (m == 0 ? "" : " " + m + (m == 1 ? " min" : " mins"));
    }

    /**
     * Directions: up to three routes between two points, the direct line and two that bow out to
     * either side, each as a path of points about a kilometre apart. Avoiding highways or tolls
     * lowers the average speed the durations are worked out with.
     */
    JsonObject directions(String origin, String destination, String avoid) {
        double[] from = where(origin), to = where(destination);
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        if (from == null || to == null) {
            answer.addProperty("status", "NOT_FOUND");
            return answer;
        }
        double direct = Geo.km(from[0], from[1], to[0], to[1]);
        String a = avoid == null ? "" : avoid;
        // The avoid parameter only picks the average speed here: 60 km/h when highways are
        // avoided, else 75 for tolls, else 85. The path stays the same, whereas Google's service
        // routes around the avoided roads.
        double kmh = a.contains("highways") ? 60 : a.contains("tolls") ? 75 : 85;
        // Trips of 2 km or more always get three routes here, with bows 0, 0.25 and -0.25, whether
        // or not the caller asked for alternatives. Google's Directions service returns one route
        // unless the request sets alternatives=true.
        double[] bows = direct < 2 ? new double[]{0} : new double[]{0, 0.25, -0.25};
        for (double bow : bows) {
            int steps = Math.max(2, (int) Math.ceil(direct));
            List<double[]> path = new ArrayList<>();
            // quadratic Bézier through a control point pushed sideways by bow * the straight distance
            double mx = (from[0] + to[0]) / 2 - bow * (to[1] - from[1]), my = (from[1] + to[1]) / 2 + bow * (to[0] - from[0]);
            for (int i = 0; i <= steps; i++) {
                double t = (double) i / steps, u = 1 - t;
                path.add(new double[]{u * u * from[0] + 2 * u * t * mx + t * t * to[0], u * u * from[1] + 2 * u * t * my + t * t * to[1]});
            }
            double km = Geo.length(path);
            // The duration is the curve's length divided by the fixed speed, with no traffic and
            // no road types. For example, 30 km at 85 km/h gives 1271 seconds, shown as "21 mins".
            long seconds = Math.round(km / kmh * 3600);
            double[] mid = path.get(path.size() / 2);
            JsonObject route = new JsonObject();
            JsonObject via = nearestPlace(mid[0], mid[1]);
            // The summary names the listed place nearest the path's midpoint, while Google's
            // summary names the main roads the route takes.
            route.addProperty("summary", via == null ? "Direct" : "via " + via.get("name").getAsString());
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", Geo.encode(path));
            route.add("overview_polyline", polyline);
            JsonObject leg = new JsonObject();
            JsonObject distance = new JsonObject();
            distance.addProperty("text", String.format(Locale.ENGLISH, km < 10 ? "%.1f km" : "%.0f km", km));
            distance.addProperty("value", Math.round(km * 1000));
            leg.add("distance", distance);
            JsonObject time = new JsonObject();
            time.addProperty("text", duration(seconds));
            time.addProperty("value", seconds);
            leg.add("duration", time);
            JsonObject start = nearestPlace(from[0], from[1]), end = nearestPlace(to[0], to[1]);
            leg.addProperty("start_address", start == null ? origin : placeText(start));
            leg.addProperty("end_address", end == null ? destination : placeText(end));
            leg.add("start_location", googleLatLng(from[0], from[1]));
            leg.add("end_location", googleLatLng(to[0], to[1]));
            JsonArray legs = new JsonArray();
            legs.add(leg);
            route.add("legs", legs);
            double s = Double.MAX_VALUE, w = Double.MAX_VALUE, n = -Double.MAX_VALUE, e = -Double.MAX_VALUE;
            for (double[] p : path) {
                s = Math.min(s, p[0]);
                n = Math.max(n, p[0]);
                w = Math.min(w, p[1]);
                e = Math.max(e, p[1]);
            }
            JsonObject bounds = new JsonObject();
            bounds.add("northeast", googleLatLng(n, e));
            bounds.add("southwest", googleLatLng(s, w));
            route.add("bounds", bounds);
            routes.add(route);
        }
        answer.addProperty("status", "OK");
        return answer;
    }

    private static JsonObject googleLatLng(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    /** Parses a query string into a map (last value wins). */
    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(java.net.URLDecoder.decode(k, StandardCharsets.UTF_8), java.net.URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
