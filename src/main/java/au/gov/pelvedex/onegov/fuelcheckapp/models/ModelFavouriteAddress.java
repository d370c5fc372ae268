/*
 * A Realm model of a saved address, with fields mapped to JSON names through Gson's
 * SerializedName. setFavourite links the address into the user profile's favourite list or removes
 * it from both the list and the Realm, each time in its own transaction.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class ModelFavouriteAddress extends RealmObject {
    @SerializedName("address")
    public String address;
    @SerializedName("googleplaceid")
    public String googleplaceid;
    /**
     * The primary key. When it is null, setFavourite assigns a random UUID before the first save,
     * because copyToRealmOrUpdate needs a key value.
     */
    @PrimaryKey
    @SerializedName("id")
    public String id;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("name")
    public String name;
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("suburb")
    public String suburb;

    public String getAddress() {
        return address;
    }
    public String getGoogleplaceid() {
        return googleplaceid;
    }
    public String getId() {
        return id;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getName() {
        return name;
    }
    public String getPostcode() {
        return postcode;
    }
    public String getSuburb() {
        return suburb;
    }

    /**
     * true stores this address as a favourite at the end of the profile's list, keyed by a random
     * UUID when it has no id yet.
     */
    public void setFavourite(boolean value) {
            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
            ModelUserProfile modelUserProfile = AppSettings.getUserProfile();

            if (value) { //Set as Favourite, add to end of list of favourites

                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                if (getId() == null) {
                    id = UUID.randomUUID().toString();
                }
                // The upsert returns the managed copy. That copy, not the unmanaged this, is what
                // goes into the profile's RealmList.
                ModelFavouriteAddress favouriteAddress = realm.copyToRealmOrUpdate(this);
                modelUserProfile.getFavouriteAddresses().add(favouriteAddress);
                realm.commitTransaction();
                realm.close();
            } else {

                // Removal is a two-step process: first the entry with this id is dropped from the
                // profile's list, then the row itself is deleted. Removing it only from the list
                // would leave the row in the Realm.
                RealmList<ModelFavouriteAddress> favouriteAddresses =  modelUserProfile.getFavouriteAddresses();

                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                modelUserProfile.getFavouriteAddresses().remove(favouriteAddresses.where().equalTo("id", this.getId()).findFirst());
                ModelFavouriteAddress addressToDelete = realm.where(ModelFavouriteAddress.class).equalTo("id", this.getId()).findFirst();
                addressToDelete.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
            }
        }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public void realmSet$googleplaceid(String googleplaceid) {
        this.googleplaceid = googleplaceid;
    }

    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
