/*
 * Bundles four callback roles in one class, using three untyped slots whose meaning depends on
 * which callback method runs. apply stores one event in SQLite: it checks the database size, finds
 * or creates the transport_contexts row, inserts the events row, spreads a large payload over
 * event_payloads rows and adds one event_metadata row per metadata entry. b uses type to choose
 * between handling a g7.a_2 result on the splash screen and sending a built r8.a_2 message to a
 * logger. then saves a token string to SharedPreferences and broadcasts it when it differs from
 * the previous one; apply and then ignore type.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;

import app.dispatch.e0_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import f4.q_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import m4.o_2;

import r8.b0_2;

public final class CompositeCallback implements r7.c_2, o_2.b_2, y5.g_2, y5.i_2 {
    /**
     * Read only by b: 0 takes the splash branch and every other value takes the logger branch.
     */
    public final int type;
    /**
     * Each method casts target, firstArg and secondArg to different types, so an instance works
     * only for the method whose types were passed in; a mismatch fails with ClassCastException.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The argument order differs from the field order, with type given last.
     */
    public CompositeCallback(Object target, Object firstArg, Object secondArg, int type) {
        this.type = type;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object apply(Object obj) {
        o_2 eventStore = (o_2) this.target;
        f4.m_2 event = (f4.m_2) this.firstArg;
        q_2 transportContext = (q_2) this.secondArg;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // The file size is page_size times page_count, for example 4096 × 250 = 1,024,000 bytes,
        // and both are read through eventStore.s() rather than the database passed in as obj.
        long pageCount = eventStore.s().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // No more events are stored once the database has reached its size limit
        if (eventStore.s().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= eventStore.s.e()) {
            // The refusal is recorded through m with a count of 1 and the CACHE_FULL reason for
            // this event's transport name, and -1L is returned in place of a row id.
            eventStore.m(1L, i4.c_2.a_2.CACHE_FULL, event.h());
            return -1L;
        }
        Long contextId = eventStore.I(sQLiteDatabase, transportContext);
        if (contextId == null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", transportContext.b());
            contentValues.put("priority", Integer.valueOf(p4.a_2.a(transportContext.d())));
            contentValues.put("next_request_ms", 0);
            if (transportContext.c() != null) {
                // The extras column is set only when c() is non-null, encoded with Base64 flag 0
                // (DEFAULT).
                contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
            }
            // For any non-null database this instanceof test holds, so the insert goes through
            // SQLiteInstrumentation.insert.
            boolean isDatabase = sQLiteDatabase instanceof SQLiteDatabase;
            contextId = Long.valueOf(!isDatabase ? sQLiteDatabase.insert("transport_contexts", null, contentValues) : SQLiteInstrumentation.insert(sQLiteDatabase, "transport_contexts", null, contentValues));
        }
        int chunkSize = eventStore.s.d();
        byte[] payload = event.e().b;
        // A payload of exactly chunkSize bytes stays inline; one byte more moves it to
        // event_payloads, and the events row then holds an empty payload.
        boolean inline = payload.length <= chunkSize;
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("context_id", contextId);
        contentValues2.put("transport_name", event.h());
        contentValues2.put("timestamp_ms", Long.valueOf(event.f()));
        contentValues2.put("uptime_ms", Long.valueOf(event.i()));
        contentValues2.put("payload_encoding", event.e().a.a);
        contentValues2.put("code", event.d());
        contentValues2.put("num_attempts", 0);
        contentValues2.put("inline", Boolean.valueOf(inline));
        contentValues2.put("payload", inline ? payload : new byte[0]);
        boolean isSqliteDatabase = sQLiteDatabase instanceof SQLiteDatabase;
        long insert = !isSqliteDatabase ? sQLiteDatabase.insert("events", null, contentValues2) : SQLiteInstrumentation.insert(sQLiteDatabase, "events", null, contentValues2);
        // Payloads too large to store inline are split into numbered chunks
        if (!inline) {
            // The chunk count rounds up, for example 2500 bytes with chunkSize 1000 gives 3 chunks
            // covering bytes 0–999, 1000–1999 and 2000–2499.
            int ceil = (int) Math.ceil(((double) payload.length) / ((double) chunkSize));
            for (int i = 1; i <= ceil; i++) {
                // Math.min cuts the last chunk at the payload end, and sequence_num starts at 1 so
                // chunks can be put back in order.
                byte[] copyOfRange = Arrays.copyOfRange(payload, (i - 1) * chunkSize, Math.min(i * chunkSize, payload.length));
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("sequence_num", Integer.valueOf(i));
                contentValues3.put("bytes", copyOfRange);
                if (!isSqliteDatabase) {
                    sQLiteDatabase.insert("event_payloads", null, contentValues3);
                } else {
                    SQLiteInstrumentation.insert(sQLiteDatabase, "event_payloads", null, contentValues3);
                }
            }
        }
        // Each metadata entry becomes one event_metadata row tied to the new event id; an empty
        // map adds none, and keys and values are cast to String.
        for (Map.Entry entry : Collections.unmodifiableMap(event.c()).entrySet()) {
            ContentValues contentValues4 = new ContentValues();
            contentValues4.put("event_id", Long.valueOf(insert));
            contentValues4.put("name", (String) entry.getKey());
            contentValues4.put("value", (String) entry.getValue());
            if (!isSqliteDatabase) {
                sQLiteDatabase.insert("event_metadata", null, contentValues4);
            } else {
                SQLiteInstrumentation.insert(sQLiteDatabase, "event_metadata", null, contentValues4);
            }
        }
        // The events row id is returned, and every chunk and metadata row inserted above refers to
        // it.
        return Long.valueOf(insert);
    }

    @Override
    public void b(Object obj) {
        switch (this.type) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                g7.b_2 manager = (g7.b_2) this.firstArg;
                r7.k_2 task = (r7.k_2) this.secondArg;
                g7.a_2 info = (g7.a_2) obj;
                Objects.requireNonNull(splashActivity);
                // Status 1 hides the loading view and loads reference data; any other status hides
                // it and may start the resolution flow below.
                if (info.a == 1) {
                    splashActivity.showLoading(false, null);
                    splashActivity.loadReferenceData();
                } else {
                    splashActivity.showLoading(false, null);
                    // The status checked here comes from task.d(), not from the obj argument.
                    if (((g7.a_2) task.d()).a == 2 || ((g7.a_2) task.d()).a == 3) {
                        g7.a_2 resolution = (g7.a_2) task.d();
                        Objects.requireNonNull(resolution);
                        if (resolution.a(g7.c_2.c(1)) != null) {
                            try {
                                // This is called with 1 and request code 1024 only when
                                // resolution.a(g7.c_2.c(1)) is non-null; otherwise the callback
                                // ends with loading hidden.
                                manager.a((g7.a_2) task.d(), 1, splashActivity, 1024);
                                return;
                            } catch (IntentSender.SendIntentException e) {
                                // A failed intent send is printed and swallowed, so the splash
                                // goes no further from this callback.
                                e.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                break;
            default:
                e0_2 client = (e0_2) this.target;
                f9.h_2 message = (f9.h_2) this.firstArg;
                r8.q_2.b_2 key = (r8.q_2.b_2) this.secondArg;
                String str = (String) obj;
                e0_2.b_2 logger = client.a;
                // The lookup uses the static map e0_2.h and gives null when key is absent; that
                // null is passed on to F unchanged.
                b0_2 mapped = (b0_2) ((HashMap) e0_2.h).get(key);
                com.google.protobuf.n.a_2 builder = client.a(message, str);
                // m() is called on the builder before its q object is changed by F, and k() builds
                // the message afterwards.
                builder.m();
                r8.a_2.F((r8.a_2) builder.q, mapped);
                ((a0.b_2) logger).g(((r8.a_2) builder.k()).f());
                return;
        }
    }

    @Override
    public y5.j_2 then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        String str = (String) this.firstArg;
        com.google.firebase.messaging.a_2.a_3 previous = (com.google.firebase.messaging.a_2.a_3) this.secondArg;
        String str2 = (String) obj;
        com.google.firebase.messaging.a_2 tokenStore = FirebaseMessaging.c(firebaseMessaging.d);
        String keyPart = firebaseMessaging.d();
        String encodeArg = firebaseMessaging.i.a();
        // Locking on tokenStore keeps the encoding and the commit together against other code that
        // synchronizes on the same store.
        synchronized (tokenStore) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(str2, encodeArg, System.currentTimeMillis());
            // When a_3.a returns null, nothing is saved, but the broadcast check and the return
            // below still run.
            if (encoded != null) {
                SharedPreferences.Editor edit = tokenStore.a.edit();
                edit.putString(tokenStore.a(keyPart, str), encoded);
                // commit writes synchronously, and its boolean result is ignored.
                edit.commit();
            }
        }
        // A broadcast happens only when there is no previous entry or its value differs, so a
        // token "abc" replacing "abc" sends nothing.
        if (previous == null || !str2.equals(previous.a)) {
            z7.e_2 app = firebaseMessaging.a;
            app.a();
            // Only the app named "[DEFAULT]" sends the NEW_TOKEN intent; other apps only store the
            // token.
            if ("[DEFAULT]".equals(app.b)) {
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder logMessage = ad.n.i("Invoking onNewToken for app: ");
                    z7.e_2 app2 = firebaseMessaging.a;
                    app2.a();
                    logMessage.append(app2.b);
                    Log.d("FirebaseMessaging", logMessage.toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", str2);
                new m9.k_2(firebaseMessaging.d).b(intent);
            }
        }
        // The token is returned through y5.m_2.e whether or not it was saved.
        return y5.m_2.e(str2);
    }
}
