/*
 * Keeps one last-modified string for each URL in the default Realm, with the URL as the primary
 * key. getLastModifiedTime reads the stored value and falls back to the DefaultValues default when
 * nothing is stored. setLastModifiedValue inserts or updates the row inside a write transaction.
 * Each static method opens its own Realm instance and closes it before it returns, so callers need
 * no Realm of their own.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;


import util.DefaultValues;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

/*
 * Realm Model
 **/
public class ModelLastModified extends RealmObject {

    @PrimaryKey
    public String url;
    public String lastModified;

    public static String getLastModifiedTime(String url) {

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelLastModified> query = realm.where(ModelLastModified.class);
        query.equalTo("url", url);
        ModelLastModified modelLastModified = query.findFirst();

        // The string is copied out before close, because a managed object can no longer be read
        // once its Realm is closed.
        if (modelLastModified != null) {
            String lastModified = modelLastModified.getLastModified();
            realm.close();
            return lastModified;
        }

        // An unknown URL, such as one never passed to setLastModifiedValue, gets the default value
        // instead of null.
        realm.close();
        return DefaultValues.getDefaultLastModified();
    }

    public static void setLastModifiedValue(String url, String lastModifiedTime) {

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        // A transaction is begun only if none is already open, yet the commit below runs in both
        // cases.
        if (!realm.isInTransaction())
            realm.beginTransaction();

        RealmQuery<ModelLastModified> query = realm.where(ModelLastModified.class);
        query.equalTo("url", url);
        ModelLastModified modelLastModified = query.findFirst();

        // A missing row is created with the URL as its primary key, so each URL maps to at most
        // one row.
        if (modelLastModified == null)
            modelLastModified = realm.createObject(ModelLastModified.class, url);

        modelLastModified.setLastModified(lastModifiedTime);
        realm.copyToRealmOrUpdate(modelLastModified);

        realm.commitTransaction();
        realm.close();
    }

    public String getLastModified() {

        // A row whose value was stored as null still reads back as the default string.
        if (lastModified == null)
            return DefaultValues.getDefaultLastModified();
        else
            return lastModified;

    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
