/*
 * Gathers many single-method callback interfaces in one class, where a kind fixed at construction
 * chooses what apply does and every other method acts the same for all kinds. Kind 4 queries
 * SQLite for transport contexts that still have events and reads the rows through CursorFunctions,
 * kind 8 returns its byte array unchanged, and the remaining kinds encode an event into a byte
 * array with a shared encoder. The other methods log place-lookup outcomes, report the target SDK
 * level, or return fixed values.
 */
package app.pelralix.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import h7.i1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class CallbackAdapter implements r7.a_2, y5.f_2, y5.e_2, m4.o_2.b_2, o9.f_2.a_2,
        g9.a_2.a_3, bb.a_2, c4.g_2, y5.c_2 {
    public static final CallbackAdapter priceSort = new CallbackAdapter(0);
    public static final CallbackAdapter bytesSerializerA = new CallbackAdapter(1);
    public static final CallbackAdapter bytesSerializerB = new CallbackAdapter(2);
    public static final CallbackAdapter transportContextQuery = new CallbackAdapter(4);
    public static final CallbackAdapter bytesSerializerD = new CallbackAdapter(5);
    public static final CallbackAdapter bytesSerializerE = new CallbackAdapter(6);
    public static final CallbackAdapter bytesSerializerF = new CallbackAdapter(7);
    public static final CallbackAdapter byteArrayIdentity = new CallbackAdapter(8);
    public static final CallbackAdapter bytesSerializerG = new CallbackAdapter(9);
    public static final CallbackAdapter bytesSerializerH = new CallbackAdapter(10);
    /**
     * Selects the apply branch; d, c, b, onComplete, run, then and f ignore it.
     */
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        return switch (kind) {
            case 4 -> {
                SQLiteDatabase db = (SQLiteDatabase) o;
                String[] aMaskAlphaString = new String[0];
                // The join keeps only contexts referenced by at least one events row, and distinct
                // collapses a context with several events into one row; columns come back as _id,
                // backend_name, priority, extras, and the row reader depends on that order by
                // index.
                String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                // CursorFunctions.cursorFirstOrNull is kind 3, which builds a list from every row,
                // so this yields a list rather than a single row.
                yield (List) m4.o_2.U(
                        db instanceof SQLiteDatabase
                                ? SQLiteInstrumentation.rawQuery(db, query, aMaskAlphaString)
                                : db.rawQuery(query, aMaskAlphaString),
                        CursorFunctions.cursorFirstOrNull);
            }
            // Returns the same array object; nothing is copied.
            case 8 -> (byte[]) o;
            // Kinds 0-3, 5-7, 9 and 10 land here, so the input must be an n9.b_2 or the cast
            // throws.
            default -> {
                n9.b_2 event = (n9.b_2) o;
                Objects.requireNonNull(event);
                n8.g_2 encoder = m9.s_2.a;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // An IOException from the encoder is swallowed, so the caller gets whatever bytes
                // were written before it, possibly an empty array.
                try {
                    encoder.a(event, bytes);
                } catch (IOException unused) {
                    // ignore
                }
                yield bytes.toByteArray();
            }
        };
    }

    @Override
    public void d(Exception e) {
        // Only ApiException is logged; any other exception is dropped without trace.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException)e;
            Log.e("AutoComplete", "Place not found: " + apiException.p.q);
        }
    }

    /**
     * c and b ignore their arguments.
     */
    @Override
    public void c(r7.k_2 residual) {
    }

    @Override
    public void b(g9.b_2 residualQuery) {
    }

    @Override
    public void onComplete(y5.j_2 task) {
        // Logs the same message for any completed task, whatever its outcome.
        Log.e("PlaceAutoComplete", "Place not found: CODE = Complete");
    }

    @Override
    public void run() {
        i1.l("Wrote to cache");
    }

    /**
     * Returns the boxed Integer -1 for every task.
     */
    @Override
    public Object then(y5.j_2 task) {
        return -1;
    }

    @Override
    public String f(Object context) {
        ApplicationInfo packageInfo = ((Context) context).getApplicationInfo();
        // Gives the target SDK level as text, for example "33", or an empty string when the
        // context has no ApplicationInfo.
        return packageInfo != null ? String.valueOf(packageInfo.targetSdkVersion) : "";
    }
}
