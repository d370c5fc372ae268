/*
 * A Realm model that stores a single address string.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import io.realm.RealmObject;

public class ModelAddress extends RealmObject {
    public String address;
}
