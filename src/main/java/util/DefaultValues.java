package util;

/**
 * Values used when nothing has been stored yet.
 */
public final class DefaultValues {

    /**
     * The last-modified time of a url that was never fetched: the start of 1970 as an HTTP date,
     * older than any real one, so the first request for the url gets the full response.
     */
    private static final String DEFAULT_LAST_MODIFIED = "Thu, 01 Jan 1970 00:00:00 GMT";

    private DefaultValues() {
    }

    public static String getDefaultLastModified() {
        return DEFAULT_LAST_MODIFIED;
    }
}
