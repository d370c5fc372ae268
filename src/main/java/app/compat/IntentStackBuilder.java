/*
 * Collects Intents in an ordered list tied to one Context; iteration walks that list in insertion
 * order, and removals made through the iterator change the stored list.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStackBuilder implements Iterable<Intent> {

    public interface SupportParentProvider {
        Intent getSupportParentActivityIntent();
    }
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public IntentStackBuilder(Context context) {
        this.context = context;
    }

    @Deprecated
    @Override
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }
}
