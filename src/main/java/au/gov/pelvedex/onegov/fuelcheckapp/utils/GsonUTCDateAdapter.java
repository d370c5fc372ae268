package au.gov.pelvedex.onegov.fuelcheckapp.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gson adapter for Date. It writes "yyyy-MM-dd HH:mm:ss" in UTC and reads either pattern in
 * dateFormats.
 */
public class GsonUTCDateAdapter implements JsonSerializer, JsonDeserializer {

    public DateFormat format;
    /**
     * Order matters: parsing tries these patterns first to last and keeps the first match.
     */
    public static final String[] dateFormats = {"yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss"};


    public GsonUTCDateAdapter() {
        this.format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {

        // The shared formatter is not thread-safe, so both directions lock on this adapter.
        synchronized (this) {
            try {
                //check the formats above
                for (String format : dateFormats) {
                    try {
                        // The first pattern, the one serialize writes, is read in UTC with the
                        // shared formatter; the second with a fresh parser in the default time
                        // zone. A "dd/MM/yyyy" value fails the first pattern at the "/" and matches
                        // the second.
                        return (format.equals(dateFormats[0]) ? this.format : new SimpleDateFormat(format, Locale.ENGLISH)).parse(json.getAsString());
                    } catch (ParseException e) {
                        // try the next format
                    }
                }
                // Reached only when no pattern matches.
                throw new JsonParseException("Unparseable date: \"" + json.getAsString()
                        + "\". Supported formats: " + Arrays.toString(dateFormats));
            } catch (JsonParseException e) {
                throw new JsonParseException(e);
            }
        }
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        synchronized (this) {
            // src must be a Date; any other type throws ClassCastException.
            String dateFormatAsString = format.format((Date) src);
            return new JsonPrimitive(dateFormatAsString);
        }
    }
}
