/*
 * Success handler for deleting a favourite address: it removes the matching local copy from Realm,
 * then notifies the details fragment and, when set, its target fragment. The local row is found by
 * the id captured at construction, unlinked from the profile passed to the constructor, and
 * deleted inside a single transaction.
 */
package app.pelralix.ui;

import android.app.Activity;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAddressDetails;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import io.realm.Realm;
import io.realm.RealmQuery;

import retrofit2.Response;

import rx.functions.Action1;

public class FavouriteRemovalCallback implements Action1 {
    public final FragmentAddressDetails details;
    public final String favouriteId;
    public final ModelUserProfile userProfile;

    public FavouriteRemovalCallback(FragmentAddressDetails details, String favouriteId, ModelUserProfile userProfile) {
        this.details = details;
        this.favouriteId = favouriteId;
        this.userProfile = userProfile;
    }

    @Override
    public void call(Object user) {
        // The delete request answers with a retrofit2.Response around the server's profile.
        ModelUserProfile userProfile = (ModelUserProfile) ((Response) user).body();
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        // A transaction is begun only if this instance has none open; the commit below runs in
        // both cases.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RealmQuery<ModelFavouriteAddress> query = realm.where(ModelFavouriteAddress.class);
        query.equalTo("id", favouriteId);
        // With no row for that id nothing is removed, yet the transaction still commits and the
        // notifications still run.
        ModelFavouriteAddress favouriteAddress = query.findFirst();
        if (favouriteAddress != null) {
            // The link is dropped from the profile's list before the object is deleted, since a
            // deleted Realm object can no longer be accessed.
            this.userProfile.getFavouriteAddresses().remove(favouriteAddress);
            favouriteAddress.deleteFromRealm();
        }
        realm.commitTransaction();
        // The instance opened above is closed here, so Realm objects read through it must not be
        // used afterwards.
        realm.close();
        details.onFavouriteRemoved();
        // The target fragment gets onActivityResult with TAG_ADD_FAVOURITE_ADDRESS and RESULT_OK,
        // carrying the activity's own intent; without both a target and an activity this step is
        // skipped.
        if (details.getTargetFragment() != null && details.getActivity() != null) {
            details.getTargetFragment().onActivityResult(R.id.TAG_ADD_FAVOURITE_ADDRESS, Activity.RESULT_OK, details.getActivity().getIntent());
        }
    }
}
