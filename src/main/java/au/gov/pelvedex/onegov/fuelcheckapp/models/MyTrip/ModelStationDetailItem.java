/*
 * Describes one service station in a near-me or trip result, parsed by Gson, with helpers that
 * pick the price text for lists and map markers and helpers that link it to Realm reference data.
 * Several methods open a Realm from the default configuration, find the ModelStationItem whose
 * code equals serviceStationId, and close that Realm before returning. Favourites are recorded on
 * the user profile against that reference item's id rather than the service station id, so the
 * same lookup comes first in each favourite method.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationTradingHour;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ModelStationDetailItem implements Serializable {

    @SerializedName( "Address" )
    private String address;
    @SerializedName( "Day" )
    private String day;
    @SerializedName( "Lat" )
    private double latitude;
    @SerializedName( "Long" )
    private double longitude;

    @SerializedName( "Prices" )
    private List<ModelTripPriceItem> prices;

    @SerializedName( "AlongRoute" )
    private boolean alongRoute;

    @SerializedName( "Name" )
    private String name;

    @SerializedName( "Brand" )
    private String brand;

    @SerializedName( "Price" )
    private double price;

    @SerializedName( "Distance" )
    private double distance;

    @SerializedName( "DisplayPrice" )
    private String displayPrice;

    @SerializedName( "DisplayFuelType" )
    private String displayFuelType;

    @SerializedName( "DisplayOrder" )
    private int DisplayOrder;
    @SerializedName( "ServiceStationID" )
    private int serviceStationId;

    @SerializedName( "IsAlternate" )
    private boolean isAlternate;

    @SerializedName( "IsCheapest" )
    private boolean isCheapest;

    @SerializedName( "IsAdBlueAvailable" )
    private boolean isAdBlueAvailable;

    @SerializedName( "tradinghours" )
    private List<ModelStationTradingHour> tradingHours;

    /**
     * Serves both as the DisplayFuelType value that marks an EV station and as the marker text for
     * an EV station with a zero price.
     */
    public static final String EV_STATION_ID = "EV";

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getDay() {
        return day;
    }

    public String getDisplayFuelType() {
        return displayFuelType;
    }

    /**
     * For an EV station with no display price this returns an empty string; any other station
     * returns displayPrice as parsed, which may still be null.
     */
    public String getDisplayPrice() {
        if( isEVStation() && displayPrice == null ) {
            return ""; // Return empty string if displayPrice is null
        } else {
            return displayPrice;
        }
    }

    /**
     * Picks marker text in order: alternate stations show N/A, then an EV station priced 0.0 shows
     * EV, otherwise the raw displayPrice field. For example an EV station with price 0.0 gives EV,
     * but gives N/A if isAlternate is true; an EV station with a nonzero price and no display
     * price returns null here, not the empty string getDisplayPrice would give.
     */
    public String getMarkerDisplayPrice() {
        if (isAlternate){
            return "N/A"; }
        else if (isEVStation() && price == 0.0) {
            return EV_STATION_ID;
        }else {
            return displayPrice;
        }
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public List<ModelTripPriceItem> getPrices() {
        return prices;
    }

    public int getServiceStationId() {
        return serviceStationId;
    }

    public boolean isAdBlueAvailable() {
        return isAdBlueAvailable;
    }

    public boolean isAlongRoute() {
        return alongRoute;
    }

    public boolean isAlternate() {
        return isAlternate;
    }

    public boolean isCheapest() {
        return isCheapest;
    }

    /**
     * Objects.equals accepts a null fuel type, which counts as not EV.
     */
    public boolean isEVStation() {
        return Objects.equals(getDisplayFuelType(), EV_STATION_ID);
    }

    /**
     * Returns false when no reference item matches serviceStationId; otherwise it is true only if
     * the user profile's favourites hold a record whose stationid equals that item's id.
     */
    public boolean isFavourite() {
        Realm realm = Realm.getInstance( Realm.getDefaultConfiguration() );

        ModelUserProfile userProfile = AppSettings.getUserProfile();

        RealmQuery<ModelStationItem> query = realm.where( ModelStationItem.class );
        query.equalTo( "code", this.getServiceStationId() );

        ModelStationItem stationItem = query.findFirst();

        boolean isFavourite = false;
        if( ( stationItem != null ) && stationItem.isValid() ) {

            RealmQuery<ModelFavouriteStation> favsQuery = userProfile.getFavouriteStations().where();
            favsQuery.equalTo( "stationid", stationItem.getId() );
            ModelFavouriteStation storedFavourite = favsQuery.findFirst();

            isFavourite = ( storedFavourite != null );
        }

        // Closed only after the managed stationItem has been read, since objects from a closed
        // Realm may no longer be valid.
        realm.close();

        return isFavourite;
    }

    public List<ModelStationTradingHour> getTradingHours() { return tradingHours; }

    /**
     * Creates a favourite record with a random UUID primary key pointing at the station's
     * reference id and appends it to the user profile's favourite list in one transaction. No
     * existing favourite is looked up first, so calling this twice stores two records for the same
     * station.
     */
    public void addAsFavourite() {
        // Get a Realm instance for this thread
        Realm realm = Realm.getInstance( Realm.getDefaultConfiguration() );

        RealmQuery<ModelStationItem> query = realm.where( ModelStationItem.class );
        query.equalTo( "code", this.getServiceStationId() );

        ModelStationItem stationItem = query.findFirst();
        // Favourites hold the reference-data id, so a station with no reference entry is not added.
        if( stationItem == null ) {
            realm.close();
            return;
        }

        ModelUserProfile userProfile = AppSettings.getUserProfile();

        // A transaction is begun only if none is active, but the commit below runs in both cases,
        // so one already open on this Realm is committed here as well.
        if( !realm.isInTransaction() )
            realm.beginTransaction();

        ModelFavouriteStation favouriteStation = realm.createObject(ModelFavouriteStation.class, UUID.randomUUID().toString() );
        // isFavourite later matches this stationid against the reference item's id.
        favouriteStation.setStationid( String.valueOf( stationItem.getId() ) );

        userProfile.getFavouriteStations().add( favouriteStation );

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the first trading-hour entry whose day equals this station's Day value, or null when
     * there are no trading hours or none match; an entry with a null day would throw on equals.
     */
    public ModelStationTradingHour getTradingHourToday(){
        if(getTradingHours() != null) {
            for (ModelStationTradingHour tradingHour : getTradingHours()) {
                if (tradingHour.getDay().equals(getDay())) {
                    return tradingHour;
                }
            }
        }
        return null;
    }

    /**
     * Returns the id of the reference item whose code matches serviceStationId, or null if there
     * is none.
     */
    public String getRefDataId()
    {
        // Get a Realm instance for this thread
        Realm realm = Realm.getInstance( Realm.getDefaultConfiguration() );

        RealmQuery<ModelStationItem> query = realm.where( ModelStationItem.class );
        query.equalTo( "code", this.getServiceStationId() );

        ModelStationItem stationItem = query.findFirst();
        // Copying out of Realm before close lets the id be read after the Realm below is closed.
        if( stationItem != null )
            stationItem = realm.copyFromRealm( stationItem );

        realm.close();

        if( ( stationItem == null ) || ! stationItem.isValid() )
            return null;

        return stationItem.getId();
    }
}
