/*
 * Implements c0_2 with an empty body, and its constructor ignores the version number.
 */
package app.pelralix;

import io.realm.c0_2;

public class RealmModuleAdapter implements c0_2 {
    public RealmModuleAdapter(int version) {
    }
}
