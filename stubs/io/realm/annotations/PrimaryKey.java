// Stand-in for Realm's Java API (io.realm.annotations.PrimaryKey) over an in-memory store, because
// Realm's native core can't load on this JVM. Kept at run time so the store can read it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field whose value identifies an object: a Realm holds at most one object per value, and the
 * ...OrUpdate writes overwrite the object with the same value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
