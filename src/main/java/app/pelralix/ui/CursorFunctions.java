/*
 * Collects cursor readers and small predicates behind several interfaces, with a kind fixed at
 * construction choosing what apply and e do; a, run, f and onCanceled act the same for every kind.
 * The row-reading kinds step a Cursor with moveToNext and never close it, so the caller keeps
 * ownership of the cursor. Kind 3 receives the rows of CallbackAdapter's transport-context query
 * and relies on that query's column order.
 */
package app.pelralix.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTrendList;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;

import h7.i1;

import java.util.ArrayList;

public final class CursorFunctions implements de.d, y5.d, m4.o_2.b_2, TextInputLayout.e_2, o9.f_2.a_2, bb.a_2, bb.c_2, bb.d {
    public static final CursorFunctions cursorFirstA = new CursorFunctions(0);
    public static final CursorFunctions cursorFirstB = new CursorFunctions(1);
    public static final CursorFunctions cursorFavouriteList = new CursorFunctions(2);
    public static final CursorFunctions cursorFirstOrNull = new CursorFunctions(3);
    public static final CursorFunctions cursorHasNext = new CursorFunctions(4);
    public static final CursorFunctions cursorBlobConcat = new CursorFunctions(5);
    public static final CursorFunctions cursorValidityA = new CursorFunctions(6);
    public static final CursorFunctions cursorValidityB = new CursorFunctions(7);
    public static final CursorFunctions cursorValidityC = new CursorFunctions(8);
    public static final CursorFunctions cursorValidityD = new CursorFunctions(9);
    public static final CursorFunctions cursorValidityE = new CursorFunctions(10);
    public static final CursorFunctions cursorValidityF = new CursorFunctions(11);
    public static final CursorFunctions cursorValidityG = new CursorFunctions(12);
    /**
     * Branches exist only for kinds 2-6 in apply and kind 11 in e; any other kind takes that
     * method's default.
     */
    public final int kind;

    public CursorFunctions(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind: returns the b field of a wd.w_2 cast to ModelTrendList, so the cast fails if b
     * holds anything else.
     */
    @Override
    public Object a(Object o) {
        return (ModelTrendList) ((wd.w_2) o).b;
    }

    @Override
    public Object apply(Object o) {
        return switch (kind) {
            // Reads column 0 of the next row as a long, or 0 when no row is left; kind 4 below
            // differs only in giving null instead.
            case 2 -> {
                Cursor cursor = (Cursor) o;
                yield cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 4 -> {
                Cursor cursor = (Cursor) o;
                yield cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            // Builds one object per remaining row, in cursor order; an empty cursor gives an empty
            // list.
            case 3 -> {
                Cursor cursor = (Cursor) o;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    f4.q_2.a_2 builder = f4.q_2.a();
                    // Columns 1, 2 and 3 are read by position, matching backend_name, priority and
                    // extras in the transport_contexts query.
                    builder.b(cursor.getString(1));
                    builder.c(p4.a_2.b(cursor.getInt(2)));
                    String extra = cursor.getString(3);
                    // A null extras column stays null rather than becoming an empty array;
                    // otherwise the text is decoded with Base64 flag 0, which is DEFAULT.
                    byte[] decodeByteArray = extra == null ? null : Base64.decode(extra, 0);
                    f4.i_2.b_2 contextBuilder = (f4.i_2.b_2) builder;
                    contextBuilder.b = decodeByteArray;
                    arrayList.add(contextBuilder.a());
                }
                yield arrayList;
            }
            // Yields whether another row existed, advancing the cursor as a side effect.
            case 5 -> ((Cursor) o).moveToNext();
            // Joins the blob in column 0 of every row into one array in row order: chunks of 3 and
            // 2 bytes make a 5-byte result, with the second chunk copied from offset 3. No rows
            // give an empty array.
            case 6 -> {
                Cursor cursor = (Cursor) o;
                ArrayList arrayList = new ArrayList();
                int totalBytes = 0;
                while (cursor.moveToNext()) {
                    byte[] blobChunk = cursor.getBlob(0);
                    arrayList.add(blobChunk);
                    totalBytes += blobChunk.length;
                }
                // The first pass sums lengths so the result is allocated once at its exact size
                // before the copy pass.
                byte[] result = new byte[totalBytes];
                int writeOffset = 0;
                for (int idx = 0; idx < arrayList.size(); ++idx) {
                    byte[] chunk = (byte[]) arrayList.get(idx);
                    System.arraycopy(chunk, 0, result, writeOffset, chunk.length);
                    writeOffset += chunk.length;
                }
                yield result;
            }
            // Kinds 0, 1 and 7 onward cast the input to r9.a_2 and return what its E() gives.
            default -> ((r9.a_2) o).E();
        };
    }

    @Override
    public boolean e(Object o) {
        return switch (kind) {
            // Accepts the event only when both a() and b().a() are non-empty; TextUtils.isEmpty
            // counts null as empty, so either being null rejects it.
            case 11 -> {
                b9.d0_2 event = (b9.d0_2) o;
                if (TextUtils.isEmpty(event.a()) || TextUtils.isEmpty(event.b().a())) {
                    yield false;
                }
                yield true;
            }
            // Every other kind negates a Boolean, so a false input passes; a null input throws on
            // unboxing.
            default -> !((Boolean)o);
        };
    }

    @Override
    public void run() {
        i1.l("Rate limiter client write success");
    }

    /**
     * Gives the installer's package name passed through FirebaseCommonRegistrar.a, or an empty
     * string when the package manager reports no installer.
     */
    @Override
    public String f(Object context) {
        String installer = ((Context) context).getPackageManager().getInstallerPackageName(((Context) context).getPackageName());
        return installer != null ? FirebaseCommonRegistrar.a(installer) : "";
    }

    /**
     * Only logs; the cancellation is not passed on to any caller.
     */
    @Override
    public void onCanceled() {
        Log.e("PlaceAutoComplete", "Place not found: CODE = Cancelled");
    }
}
