/*
 * Bundles several small callbacks in one class, with the int kind choosing what apply does. apply
 * can map an error to a fallback, wrap a database-open failure, test a cursor for rows, turn a
 * list into a source, or drop messages whose type code cannot be displayed. The other interface
 * methods ignore kind: then returns 403, onFailure logs the exception message, and extract reports
 * the device form factor from a Context. The static fields are shared, preconfigured instances.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.core.Ordinals;
import app.info.InfoComponent;
import app.logging.MessageLog;
import app.messaging.MessageEnvelope;
import app.reactive.ResultSource;
import app.reactive.fallback.ErrorFallback;
import app.reactive.functions.Mapper;
import app.reactive.results.EmptySource;
import app.reactive.results.JustSource;
import app.reactive.sources.ListSource;
import app.tasks.AsyncResult;
import app.tasks.FailureListener;
import app.tasks.ResultContinuation;
import app.transport.EventStore;

import java.util.List;
import java.util.Objects;

public final class TransformFunction implements FailureListener, EventStore.StoreFunction, InfoComponent.Extractor, Mapper, ResultContinuation {
    public final int kind;

    public TransformFunction(final int i) {
        this.kind = i;
    }

    public static final TransformFunction NOOP_KIND = new TransformFunction(0);
    public static final TransformFunction CURSOR_ROW_CHECK = new TransformFunction(2);
    public static final TransformFunction LIST_TO_OBSERVABLE = new TransformFunction(4);
    public static final TransformFunction MESSAGE_FILTER = new TransformFunction(5);
    public static final TransformFunction CHAR_STYLE_KIND = new TransformFunction(5);
    public static final TransformFunction SYSTEM_KIND = new TransformFunction(6);
    public static final TransformFunction FEATURE_KIND = new TransformFunction(7);

    @Override
    public Object then(AsyncResult task) {
        return 403;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("PlaceAutoComplete", "Place not found: CODE = Failure: " + e.getMessage());
    }

    @Override
    public String extract(Object value) {
        Context context = (Context) value;
        int i = Build.VERSION.SDK_INT;
        // Checks run in order, so a device that reports both television and watch features yields
        // "tv". "embedded" is reported only from API 26 up, and a device matching none of the
        // checks yields an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            // Kinds without their own case, such as 0, 3, 6 and 7, return the shared
            // ErrorFallback. The input is still cast to Throwable, so any other argument type
            // throws ClassCastException.
            default:
                Throwable throwable = (Throwable) o;
                return ErrorFallback.INSTANCE;

            case 1: {
                Throwable err = (Throwable) o;
                // Kind 1 never returns; it always throws, with the given error as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", err);
            }

            case 2: {
                Cursor cursor = (Cursor) o;
                // True for one or more rows; the cursor is neither moved nor closed here.
                boolean hasRows = cursor.getCount() > 0;
                return hasRows;
            }

            case 4:
                List<?> source = (List<?>) o;
                // Fails fast with the message "source is null" instead of building a source over
                // null.
                Objects.requireNonNull(source, "source is null");
                return new ListSource(source);

            case 5: {
                MessageEnvelope message = (MessageEnvelope) o;
                int type = Ordinals.ordinalOf(message.getContent().getTypeCode());
                ResultSource result;
                // Only type ordinals 0 to 3 pass. For example, ordinal 2 is wrapped as a
                // single-value source, while ordinal 4 is logged and mapped to the empty source.
                if (type != 0 && type != 1 && type != 2 && type != 3) {
                    MessageLog.log("Filtering non-displayable message");
                    result = EmptySource.INSTANCE;
                } else {
                    result = new JustSource<>(message);
                }
                return result;
            }
        }
    }
}
