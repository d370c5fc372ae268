package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.v2_2;

/**
 * Account identity, nested in ModelUserProfile under the "profile" key. All three fields are null
 * until set.
 */
public class ModelProfile extends RealmObject implements v2_2 {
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

    /**
     * Assigns no defaults, unlike ModelDevice and ModelNotification.
     */
    public ModelProfile(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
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
}
