/*
 * A Realm model holding one title string. The empty constructor lets Realm create instances
 * itself.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import io.realm.RealmObject;

public class ModelHeader extends RealmObject {

    public String title;

    public ModelHeader(String title) {
        this.title = title;
    }

    public ModelHeader() {
    }

    public String getTitle() {
        return title;
    }

}
