/*
 * Holds one device registration as a Realm object that Gson also maps to the JSON keys deviceid,
 * fcmtoken, type and notifications. Every public getter and setter forwards to the matching
 * realmGet$ or realmSet$ accessor. A managed proxy overrides those accessors to read and write the
 * stored row, while an unmanaged instance just uses the plain fields. The constructor gives each
 * new device a type and a nested notification settings object before any setter runs.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelDeviceRealmProxyInterface;

public class ModelDevice extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelDeviceRealmProxyInterface<ModelNotification> {
    @SerializedName("deviceid")
    public String deviceid;

    @SerializedName("fcmtoken")
    public String fcmtoken;

    @SerializedName("type")
    public String type;

    /**
     * Starts non-null because the constructor fills it, but setNotifications can later replace it
     * with any value, including null.
     */
    @SerializedName("notifications")
    public ModelNotification notifications;

    public String getDeviceid() {
        return realmGet$deviceid();
    }

    public String getFcmtoken() {
        return realmGet$fcmtoken();
    }

    public ModelNotification getNotifications() {
        return realmGet$notifications();
    }

    public String getType() {
        return realmGet$type();
    }

    public ModelDevice(){
        // Lets Realm set up the context of a managed proxy
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults apply to every new instance, including one Gson builds through this
        // no-arg constructor, so a device reports "android" unless a later value overwrites it.
        // This class has no public setter for type.
        realmSet$type("android");
        realmSet$notifications(new ModelNotification());
    }

    @Override
    public String realmGet$deviceid() {
        return deviceid;
    }

    @Override
    public String realmGet$fcmtoken() {
        return fcmtoken;
    }

    @Override
    public ModelNotification realmGet$notifications() {
        return notifications;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$deviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public void realmSet$fcmtoken(String fcmtoken) {
        this.fcmtoken = fcmtoken;
    }

    @Override
    public void realmSet$notifications(ModelNotification notifications) {
        this.notifications = notifications;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    public void setDeviceid(String deviceid) {
        realmSet$deviceid(deviceid);
    }

    public void setFcmtoken(String fcmtoken) {
        realmSet$fcmtoken(fcmtoken);
    }

    public void setNotifications(ModelNotification notifications) {
        realmSet$notifications(notifications);
    }
}
