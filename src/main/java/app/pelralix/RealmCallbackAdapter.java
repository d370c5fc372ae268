/*
 * Implements h0_2.c_2 with no members, and its constructor ignores the adapter it is given.
 */
package app.pelralix;

import io.realm.h0_2;

public class RealmCallbackAdapter implements h0_2.c_2 {
    public RealmCallbackAdapter(RealmModuleAdapter adapter) {
    }
}
