/*
 * Carries the account identity for a user profile: id, display name and username, mapped to
 * same-named JSON keys. Every getter and setter forwards to the realmGet$ or realmSet$ accessor of
 * the same field, which lets a managed proxy read and write the stored row. The constructor sets
 * no defaults, so all three fields start null.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelProfileRealmProxyInterface;

public class ModelProfile extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelProfileRealmProxyInterface {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("username")
    public String username;

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getUsername() {
        return realmGet$username();
    }

    public ModelProfile(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }
}
