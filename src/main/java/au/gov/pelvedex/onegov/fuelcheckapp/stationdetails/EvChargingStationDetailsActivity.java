/*
 * Shows one EV charging station from the local Realm store, picked by an integer station code that
 * comes either as an intent extra or as the last segment of the intent's data URI. onCreate and
 * handleIntent both go through loadStationByCode, which sets the shared station field. Only when
 * station is non-null do bindStationDetails fill the views and fetchStationDetails request more
 * detail from the API, so loading must come first. Click handlers toggle the trading hours
 * section, add or remove the station as a favourite, open a report dialog, schedule sharing of the
 * root layout and start navigation to the station.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import rx.Subscription;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import rx.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;
import report.IndexedCallback;
import app.callbacks.UiActionRunnable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import b9.ScreenCallback;
import errors.ErrorHandler;
import app.pelralix.ApiClient;
import app.pelralix.AppUtils;
import app.pelralix.EvDetailsClickListener;
import app.pelralix.StationActions;
import rx.functions.Action1;
import app.listeners.StationItemClickListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import rx.schedulers.Schedulers;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDetailsBottomSheet;
import share.ShareRunnable;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import io.realm.Realm;
import io.realm.RealmQuery;

public class EvChargingStationDetailsActivity extends BaseActivity implements StationItemClickListener {
     /**
      * Summary texts that updateTradingHoursStatus puts in txtStatus for the expanded and
      * collapsed states of the trading hours section.
      */
     public String collapsedText, expandedText;
        @BindView (R.id.txtAddress) 
    public TextView                                             
     txtAddress;
    @BindView(R.id.chipAdblueStatus) 
    public Chip chipAdblueStatus;
    
    @BindView(R.id.layoutTradingHours)
     public LinearLayout 
    layoutTradingHours;
    @BindView(R.id.layoutFavPrice)                                             
     public ConstraintLayout layoutFavPrice;
    @BindView(R.id.txtStatus)
                                             
     public TextView txtStatus;
    /**
     * Unlike the other bound views, this one is looked up without the required check, so it can be
     * null; bindStationDetails tests it before use.
     */
    @BindView(R.id.imgStationIcon) public ImageView imgStationIcon;
    @BindView(R.id.imgIndicator) 
    public ImageView imgIndicator;
    @BindView(R.id.loadingView)
                                             
     public LinearLayout loadingView;
    @BindView(R.id.layoutPrices)                                             
     public LinearLayout layoutPrices;
    @BindView(R.id.txtName) 
    public TextView                                             
     txtName;
    
    @BindView(R.id.txtFuelType)
                                             
     public TextView 
    txtFuelType;
     @BindView(R.id.btnFavourite) public MaterialButton 
    btnFavorite;
    @BindView(R.id.layoutTradingHoursRoot) public RelativeLayout                    
            layoutTradingHoursRoot;
    @BindView(R.id.txtFavFuelPrice)
                                             
     public TextView txtFavFuelPrice;
            @BindView(R.id.txtDistance) public TextView                                             
     txtDistance;

    @BindView(R.id.imgShare)
    
     public ImageView imgShare;
    @BindView(R.id.layoutRoot) public LinearLayout 
    layoutRoot;

     /**
      * Taken from the extras, or from AppSettings.getFavFuelTypeStr when the extra is missing or
      * empty.
      */
     public String favFuelType;
      /**
       * Stays -1.0 only when the intent has no extras at all; with extras but no distance key,
       * Bundle.getDouble yields 0.0.
       */
      public double distance = -1.0;
    public double fallbackDistance = 0.0;
   
    
    /**
     * Unmanaged copy of the Realm row found by loadStationByCode; null until a matching row is
     * found, and read by every binding and click handler.
     */
    public ModelStationItem station = null;

    /**
     * The price of the preferred fuel type, set from the station's price answer.
     */
    public double favouritePrice = 0.0;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_station_details;
    }


    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          
        // Opens the default Realm and calls Realm.init again when that instance reports itself
        // closed, before any station query runs.
        if (Realm.getInstance(Realm.getDefaultConfiguration()).isClosed()) {
            Realm.init(getApplicationContext());
        }
        
        // Extra keys are the string form of resource ids, so the sender must use the same R.id
        // values. A missing station code key gives getInt's default of 0, which is then looked up
        // like any other code.
        Bundle bundle = getIntent().getExtras();

        if ( bundle != null) {
            
                loadStationByCode(bundle.getInt(String.valueOf(R.id.STATION_CODE)));
                favFuelType = bundle.getString(String.valueOf(R.id.FAV_FUEL_TYPE));
                distance = bundle.getDouble(String.valueOf(R.id.STATION_DISTANCE));

          
        }
        if (favFuelType == null || favFuelType.isEmpty()) {
           favFuelType = AppSettings.getFavFuelTypeStr();          }
 
        // Binding and fetching both dereference station, so they run only once a row was found.
        if (station != null)  {
            bindStationDetails();
            fetchStationDetails();
        }

        // When the extras gave no station, a data URI such as one ending in "/1234" is tried;
        // handleIntent then binds and fetches by itself.
        if (station == null && getIntent().getData() != null) {
            handleIntent(getIntent());
        }
        
        findViewById(R.id.imgClose).setVisibility(View.VISIBLE);
        findViewById(R.id.imgClose).setOnClickListener(v -> EvChargingStationDetailsActivity.this.finish());
    }

 
    
    
    /**
     * The current detail request; onDestroy unsubscribes it if still active so no result is
     * delivered to a destroyed activity.
     */
    public Subscription subscription;


    
    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }



    /**
     * Each call replaces subscription with the new request.
     */
    public final void fetchStationDetails() {
            Realm.getInstance(Realm.getDefaultConfiguration());
            // Requires a non-null station. The request runs on a background scheduler and delivers
            // on the main thread. Start and finish hooks go through IndexedCallback (1) and
            // UiActionRunnable (2), success goes through ScreenCallback (5), and errors go to
            // ErrorHandler with this activity.
            subscription = ApiClient.createApiService().getEvStationDetail(station.getCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .doOnSubscribe(new IndexedCallback(this, 1))
                    .doAfterTerminate(new UiActionRunnable(this, 2))
                    .subscribe(new ScreenCallback(this, 5), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorHandler.handle(throwable, EvChargingStationDetailsActivity.this);
                        }
                    });
    }

 


    /**
     * Updates the UI of trading hours section - summary and indicator
     */
    public final void updateTradingHoursStatus(boolean isExpanded) {
        txtStatus.setText(isExpanded ? expandedText : collapsedText);
        imgIndicator.setImageResource(
                isExpanded ? R.drawable.ic_baseline_expand_less_24px : R.drawable.ic_baseline_expand_more_24px);
    }
    
    
    /**
     * Flips layoutTradingHours between GONE and VISIBLE; any other state, such as INVISIBLE,
     * becomes GONE. Example: GONE becomes VISIBLE, so the indicator shows expand_less and
     * txtStatus shows expandedText.
     */
    @OnClick (R.id.txtStatus)
    public void onClickTradingHours() {
        layoutTradingHours.setVisibility(layoutTradingHours.getVisibility() == View.GONE ?
        View.VISIBLE:View.GONE);
        updateTradingHoursStatus(layoutTradingHours.getVisibility() == View.VISIBLE);
    }
    
    
    /**
     * setIntent comes before handleIntent so that getIntent, used as its fallback, returns this
     * new intent.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }



    public final void handleIntent(Intent intent) {
        // A null argument falls back to the activity's current intent.
        if (intent == null) {
            intent = getIntent();
        }
        if (intent != null && intent.getData() != null) {
            // The last path segment must be a decimal station code; an absent or non-numeric
            // segment loads nothing. If no row matches, station keeps its earlier value and
            // that station is rebound.
            try {
                this.loadStationByCode(Integer.parseInt(intent.getData().getLastPathSegment()));
            } catch (NumberFormatException e) {
                return;
            }
            if (station != null) {
                bindStationDetails();
                fetchStationDetails();
            }
        }
    }

    /**
     * Leaves station unchanged when no valid row has this code. Only the value returned by
     * realm.copyFromRealm is kept, because the realm is closed before returning.
     */
    public final void loadStationByCode(int stationCode) {
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelStationItem> query = realm.where(ModelStationItem.class);
        // Matches the "code" field exactly; with duplicate codes, findFirst returns only the first
        // row.
        query.equalTo("code", stationCode);
        ModelStationItem stationItem = query.findFirst();
        if (stationItem != null && stationItem.isValid()) {
            this.station = realm.copyFromRealm(stationItem);
        }
        realm.close();
    }
    
    
    
    


    @OnClick (R.id.btnFavourite)
    public void addFavourite() {
        
        // Returns before showing the loading view, so nothing is left spinning when there is no
        // station.
        if (station == null || !station.isValid()) return;
        
        // The loading indicator is hidden again by the callbacks below.
        showLoading(true, null);


        if (station.isFavourite()) {
            // Removal is keyed by the station id, not its code.
            PelraLixApplication.deleteFavouriteStation(station.getId(), new AppSettings.RealmTransactionCallBack() {
                @Override
                public void onRealmTransactionSuccess() {
                    // Exceptions thrown by these UI updates are printed and not rethrown.
                    try {
                        updateFavouriteButton(false);
                        showLoading(false, null);
                        Toast.makeText(EvChargingStationDetailsActivity.this, "Removed from Favourites", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRealmTransactionError() {
                    showLoading(false, null);
                }
            });
        } else {
            final ModelUserProfile modelUserProfile = AppSettings.getUserProfile();
            // Adding needs a user profile with a non-null favourites list of fewer than 14
            // entries: with 13 the station is added, making 14; with 14 the limit toast is shown.
            // A missing profile or list also gets that toast.
            if (modelUserProfile != null && modelUserProfile .getFavouriteStations() != null && modelUserProfile.getFavouriteStations().size() < 14) {
                // The station is marked locally before the upload; the button flips only once the
                // upload succeeds, and a failed upload takes the mark back.
                station.addAsFavourite();
        PelraLixApplication.uploadUserProfile(new AppSettings.RealmTransactionCallBack() {
            @Override
            public void onRealmTransactionSuccess() {
                try

                {
                    updateFavouriteButton(true);
                    showLoading(false, null);
                    Toast.makeText(EvChargingStationDetailsActivity.this, "Added as Favourite", Toast.LENGTH_SHORT).show();
                    // After a successful upload the profile is refreshed with no callback.
                    PelraLixApplication.refreshUserProfile(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                

            }
            
            @Override
            public void onRealmTransactionError() {
                station.removeFavourite();
                showLoading(false, null);
            }
        });} else {
                Toast.makeText(this, "Maximum limit for Favourite stations reached", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requires station to be non-null; fills the address, name, brand icon, favourite button,
     * share icon, toolbar title and AdBlue chip from it.
     */
    public final void bindStationDetails() {        
        txtAddress.setText(station.getAddress());

        txtName.setText(station.getName());
        
        // The brand icon is shown only when the station has a non-empty brand and the optional
        // icon view exists. Glide loads the drawable from AppUtils with a placeholder, and
        // setImageDrawable then also sets AppUtils' icon directly.
        if (!TextUtils.isEmpty(station.getBrand())){
    if (imgStationIcon != null) {
        imgStationIcon.setVisibility(View.VISIBLE);


            RequestManager requestManager = Glide.with(this);
            Drawable brandIcon = AppUtils.getFuelBrandIcon(this, station.getBrand());
            RequestBuilder<Drawable> request = requestManager.asDrawable()
                    .load(brandIcon)
                    .placeholder(R.drawable.independent_ev_detail);
            request.into(imgStationIcon);
            imgStationIcon.setImageDrawable(AppUtils.getFuelBrandIcon(this, station.getBrand()));
}
        
                }
                
                
            

                // The button mirrors the stored favourite flag; since updateFavouriteButton also
                // logs an analytics event, each binding sends one.
                updateFavouriteButton(station.isFavourite());
                                if (imgShare != null) {
                imgShare.setVisibility(View.VISIBLE);
            }
      


            setToolbarTitle(station.getName());

            // Show AdBlue status here
            if (station.isAdBlueAvailable()) {
                chipAdblueStatus.setVisibility(View.VISIBLE);
                chipAdblueStatus.setText(R.string.adblue_sold_here);
            } else {
                chipAdblueStatus.setVisibility(View.GONE);
            }
        }

    /**
     * Logs a report event, then shows a dialog with a custom title view whose items come from
     * R.array.report_station_ev; EvDetailsClickListener gets this activity to handle the chosen
     * item.
     */
    @OnClick({R.id.btnReportMismatch})
    public void reportMismatch() {
        AppUtils.trackEvent("Click", "Report", "Report Station");
        View titleView = LayoutInflater.from(this)
                .inflate(R.layout.custom_dialog_title, null);

        ((TextView) titleView.findViewById(R.id.txtDialogTitle))
                .setText(R.string.report_station_title);

        ((TextView) titleView.findViewById(R.id.txtDialogSubTitle))
                .setText(R.string.report_station_message);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle);
        builder.setCustomTitle(titleView);

        builder.setItems(R.array.report_station_ev, new EvDetailsClickListener(this));
        builder.show();

                   }

  
       
    @OnClick(R.id.imgShare)
    public void onShareCLicked() {
        
        if (layoutRoot != null) {
            // Sharing starts 500 ms later on the main looper via ShareRunnable (6), and is
            // skipped when layoutRoot is not bound.
            new Handler(Looper.getMainLooper()).postDelayed(new ShareRunnable(this, layoutRoot, 6), 500L);
        }

    }

  
 public FragmentDetailsBottomSheet detailsBottomSheet;    
/**
 * True shows the active layer-list icon above the text and offers removal; false shows the plain
 * icon and offers adding. Each call logs an "Added" or "Removed" event.
 */
public final void updateFavouriteButton(boolean isFav) {
      if (isFav) {
            // The cast requires both favourite drawables to be layer-lists; any other drawable
            // type throws ClassCastException.
            final LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.btn_favourite_layerlist_active);
            btnFavorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            btnFavorite.setText("Remove \nfrom Favourite");
            AppUtils.trackEvent("Favourite Stations", "action", "Added");
        } else {
            final LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.btn_favourite_layerlist);
            btnFavorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            btnFavorite.setText("Add \nto Favourite");
            AppUtils.trackEvent("Favourite Stations", "action", "Removed");
        }

    }




    @OnClick({R.id.btnDirections})
    public void navigate() {
        // Does nothing without a station; otherwise passes its latitude, longitude and name to
        // StationActions.
        if (station == null || !station.isValid()) return;
        StationActions.navigateToStation(this, station.getLatitude(), station.getLongitude(), station.getName());
    }

}
