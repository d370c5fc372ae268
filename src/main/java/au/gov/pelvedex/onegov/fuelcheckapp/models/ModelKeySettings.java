/*
 * Holds a settings record that Gson fills from JSON keys and Realm can store. The fields have
 * getters but no setters, so their values come only from deserialization or from a stored Realm
 * copy.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ModelKeySettings extends RealmObject {

    /**
     * Each JSON key is spelled exactly as the field it maps to, so renaming a field without
     * keeping its annotation would not change the key Gson matches.
     */
    @SerializedName("dismissable")
    private boolean dismissable;
    @SerializedName("showMessage")
    private boolean showMessage;
    @SerializedName("androidAppId")
    private String androidAppId;
    @SerializedName("androidMinimumBuild")
    private int androidMinimumBuild;
    @SerializedName("androidCurrentVersion")
    private int androidCurrentVersion;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("link")
    private String link;
    @SerializedName("actionButton")
    private boolean actionButton;

    /**
     * Realm requires a public no-argument constructor to create instances of its model classes.
     */
    public ModelKeySettings() {
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    public int getAndroidCurrentVersion() {
        return androidCurrentVersion;
    }

    public int getAndroidMinimumBuild() {
        return androidMinimumBuild;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActionButton() {
        return actionButton;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public boolean isShowMessage() {
        return showMessage;
    }


}
