package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import android.widget.Toast;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import io.realm.Realm;

/**
 * Station screen of a favourite station (stationCode from the extras), whose add-favourite row
 * (FavouriteStationDetailsActivity_ViewBinding) adds the station to the favourites or removes it.
 */
public class FavouriteStationDetailsActivity extends BaseStationDetailsActivity<ModelStationItem> {

    /**
     * Favourites are capped at 14, as on the other station screens. The row changes only once the
     * server has taken the change; a failed upload takes back the favourite stored for it.
     */
    public void addFavourite() {
        ModelStationItem station = findStation();
        if (station == null) {
            return;
        }
        showLoading(true, null);
        if (station.isFavourite()) {
            PelraLixApplication.deleteFavouriteStation(station.getId(), new FavouriteCallback(false));
        } else {
            ModelUserProfile userProfile = AppSettings.getUserProfile();
            if (userProfile != null && userProfile.getFavouriteStations() != null && userProfile.getFavouriteStations().size() < 14) {
                station.addAsFavourite();
                PelraLixApplication.uploadUserProfile(new FavouriteCallback(true));
            } else {
                showLoading(false, null);
                Toast.makeText(this, "Maximum limit for Favourite stations reached", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The stored station with this screen's code, as a detached copy; null when there is none.
     */
    public ModelStationItem findStation() {
        if (stationCode == null) {
            return null;
        }
        int code;
        try {
            code = Integer.parseInt(stationCode);
        } catch (NumberFormatException e) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        ModelStationItem stored = realm.where(ModelStationItem.class).equalTo("code", code).findFirst();
        ModelStationItem station = stored != null && stored.isValid() ? realm.copyFromRealm(stored) : null;
        realm.close();
        return station;
    }

    public void updateFavouriteView(boolean favourite) {
        isFavourite = favourite;
        imgIsFavourite.setImageResource(favourite ? R.drawable.addfavourite_active : R.drawable.addfavourite);
        txtAddToFavourite.setText(favourite ? R.string.remove_favourite : R.string.add_favourite);
    }

    public class FavouriteCallback implements AppSettings.RealmTransactionCallBack {
        public final boolean favourite;

        public FavouriteCallback(boolean favourite) {
            this.favourite = favourite;
        }

        @Override
        public void onRealmTransactionSuccess() {
            showLoading(false, null);
            updateFavouriteView(favourite);
            Toast.makeText(FavouriteStationDetailsActivity.this, favourite ? "Added as Favourite" : "Removed from Favourites", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRealmTransactionError() {
            if (favourite) {
                findStation().removeFavourite();
            }
            showLoading(false, null);
        }
    }
}
