/*
 * Settings screen that shows the favourite-brands summary, the notifications on/off state and the
 * app version, and sends taps on its rows to web pages, a share sheet, child fragments, an in-app
 * review, a report dialog or another app. A Realm instance lives from onCreate to onDestroy and
 * serves fuel-type lookups when a child screen returns a result. refreshSummaries rereads
 * AppSettings into the two summary labels on view creation, on resume and after each successful
 * result. The review path chains asynchronous Play Core tasks: launchInAppReview, then
 * startReview, then markAppAsReviewed.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

import app.pelralix.ui.AppSettingsHolder;
import app.pelralix.ui.BrandFilterFragment;
import app.pelralix.AppUtils;
import app.pelralix.ReportMenuClickListener;
import app.pelralix.StationActions;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import java.util.Locale;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class FragmentAppSettings extends BaseFragment {

    /**
     * Opened in onCreate and closed in onDestroy, and only onActivityResult queries it, so it must
     * stay open for as long as results can arrive.
     */
    public Realm realm;

    @BindView(R.id.txtFuelBrands)
    public TextView txtFuelBrands;
    @BindView(R.id.txtNotifications)
    public TextView txtNotifications;
    @BindView(R.id.txtRaiseIssue)
    public TextView txtRaiseIssue;
    @BindView(R.id.txtVersion)
    public TextView txtVersion;
    @BindView(R.id.txtParknPayLink)
    public TextView txtParknPayLink;
    @BindView(R.id.layoutParknPay)
    public LinearLayout layoutParknPay;
    @BindView(R.id.imgShare)
    public ImageView imgShare;

    @Override
    public String getTitle() {
        return "Settings";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_settings;
    }

    /**
     * Handles results from child screens that were given this fragment as their target. Anything
     * other than RESULT_OK is ignored, and the summaries are left as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case R.id.TAG_SELECT_FUELBRANDS:

                    PelraLixApplication.uploadUserProfile(null);
                    break;

                case R.id.TAG_SELECT_FUELTYPE:
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {
                        // The extra holds a fuel-type id. If no stored ModelFuelTypeItem has that
                        // id, the favourite, the upload and the tracking event are all skipped.
                        String selectedFuelId = bundle.getString("fueltype");

                        ModelFuelTypeItem objFuelTypeItem = realm
                                .where(ModelFuelTypeItem.class)
                                .equalTo("id", selectedFuelId)
                                .findFirst();

                        if (objFuelTypeItem != null) {

                            AppSettings.setFavFuelType(objFuelTypeItem);
                            PelraLixApplication.uploadUserProfile(null);

                            AppUtils.trackEvent("Fuel type", "Changed in Settings", objFuelTypeItem.getDescription());
                        }

                    }
                    break;
            }

            // Runs for every OK result, including request codes that match no case above.
            refreshSummaries();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the close in onDestroy. A default Realm configuration must already be set up
        // before this fragment is created.
        realm = Realm.getInstance(Realm.getDefaultConfiguration());
    }

    @Override
    public void onDestroy() {

        // The guard makes onDestroy do nothing when the instance was never opened or has already
        // been closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up settings that were changed in screens opened from here, such as notification
        // settings, once the user returns.
        refreshSummaries();
    }

    /**
     * One handler serves nine views. The binding class passes in the tapped view, and the switch
     * picks the action from that view's id.
     */
    @OnClick({R.id.layoutFuelBrands, R.id.layoutNotifications, R.id.txtAbout, R.id.txtHelp, R.id.txtSendFeedback, R.id.txtShareApp, R.id.txtRateTheApp,R.id.layoutParknPay,R.id.txtRaiseIssue})
    public void onSettingClicked(View view) {
        switch (view.getId()) {
            case R.id.txtAbout:
                StationActions.openCustomTab(requireActivity(), "https://pelralix.pelvedex.gov.au/app/Home/About?hideNavBar=true&device=android");
                break;

            case R.id.txtHelp:
                StationActions.openCustomTab(requireActivity(), "https://pelralix.pelvedex.gov.au/app/Home/Help?hideNavBar=true&device=android");
                break;

            case R.id.txtSendFeedback:
                StationActions.openCustomTab(requireActivity(), "https://pelralix.pelvedex.gov.au/app/Home/Feedback?device=android&hideNavBar=true");
                break;

            case R.id.txtRateTheApp:
                launchInAppReview();
                break;

            case R.id.txtShareApp:
                // The shared text is a fixed line, a blank line, then the download address, which
                // is formed by appending /download to the site root.
                String shareBody = "I’m saving money with PelraLix NSW!" + "\n\n";
                String downloadUrl = String.format(Locale.ENGLISH, "%s/download", "https://pelralix.pelvedex.gov.au/app");
                shareBody += downloadUrl;
                new ShareCompat.IntentBuilder(getBaseActivity())
                        .setType("text/plain")
                        .setText(shareBody)
                        .setSubject("NSW PelraLix")
                        .setChooserTitle("Share via")
                        .startChooser();
                break;

            case R.id.layoutFuelBrands:

                BrandFilterFragment fragmentBrandFilter = new BrandFilterFragment();
                // The request code TAG_SELECT_FUELBRANDS makes the brand picker's result arrive in
                // onActivityResult under the matching case.
                fragmentBrandFilter.setTargetFragment(this, R.id.TAG_SELECT_FUELBRANDS);

                getBaseActivity().addFragment(fragmentBrandFilter, null, true);
                break;

            case R.id.layoutNotifications:

                FragmentNotificationSettings fragmentNotificationSettings = new FragmentNotificationSettings();
                getBaseActivity().addFragment(fragmentNotificationSettings, null, true);
                break;

            case R.id.layoutParknPay:
                String packageName = "au.gov.pelvedex.onegov.parknpay.release";
                // This returns null when no app with this package name is installed, and that null
                // decides between launching the app and opening its store listing.
                Intent launchIntent = getBaseActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                try {

                    Bundle rate_bundle = new Bundle();

                    rate_bundle.putString("source","pelralix");
                    rate_bundle.putString("full_text","redirect");
                    rate_bundle.putString("platform","android");

                    if (launchIntent == null) {
                        // Not installed: open its page on the Play Store instead
                        Intent gotoPlaystore = new Intent( Intent.ACTION_VIEW);
                        gotoPlaystore.setData( Uri.parse("market://details?id=" + packageName));
                        launchIntent = gotoPlaystore;

                        rate_bundle.putString("pnp_installed","no");
                    }
                    else {
                        rate_bundle.putString("pnp_installed","yes");
                    }

                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
                    // The event is logged before the launch, so the referral and its installed
                    // flag are recorded even if the launch then fails.
                    firebaseAnalytics.logEvent("referral_link", rate_bundle);

                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getBaseActivity().startActivity(launchIntent);

                } catch (ActivityNotFoundException e) {
                    // Reached when no activity can handle the intent, for example the store intent
                    // on a device with no store app.
                    Toast.makeText(getBaseActivity(), "Could not launch the Play Store", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txtRaiseIssue:
                FragmentActivity activity = getActivity();
                // The holder wraps this fragment and is handed to the list listener, which acts on
                // the item picked from the report_issue array.
                AppSettingsHolder holder = new AppSettingsHolder(this);
                AppUtils.trackEvent("Click", "Report", "Report Issue");
                View titleView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_title, null);
                ((TextView) titleView.findViewById(R.id.txtDialogTitle)).setText(R.string.report_issue_title);
                ((TextView) titleView.findViewById(R.id.txtDialogSubTitle)).setText(R.string.report_issue_message);
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle);
                // Custom title view of the dialog
                dialogBuilder.setCustomTitle(titleView);
                dialogBuilder.setItems(R.array.report_issue, new ReportMenuClickListener(holder));
                dialogBuilder.show();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        try {
            // Reads this app's own package info. If NameNotFoundException were thrown, the version
            // label, the link text and this summary refresh would all be skipped, and only
            // onResume would fill the summaries.
            PackageInfo packageInfo = getBaseActivity().getPackageManager().getPackageInfo(getBaseActivity().getPackageName(), 0);

            String versionName = packageInfo.versionName;

            // The label is the app name, a space, then the version name; for example, MyApp and
            // 2.4.1 give MyApp 2.4.1.
            txtVersion.setText(String.format(Locale.ENGLISH, "%s %s", requireActivity().getString(R.string.app_name), versionName));


            String packageName = "au.gov.pelvedex.onegov.parknpay.release";
            Intent launchIntent = getBaseActivity().getPackageManager().getLaunchIntentForPackage(packageName);


            // Uses the same installed check as the click handler, so the link text matches what a
            // tap will do.
            boolean isInstalled = launchIntent != null;
            if(isInstalled){
                txtParknPayLink.setText("Open Park'nPay");
            }
            else{
                txtParknPayLink.setText("Download Park'nPay");
            }

            refreshSummaries();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The brand string is passed through unchanged by the lone %s, and the notifications flag
     * picks the on or off string. Call this only while the bound views exist.
     */
    public final void refreshSummaries() {
        txtFuelBrands.setText(String.format(Locale.ENGLISH, "%s", AppSettings.getFavBrandsStr()));
        txtNotifications.setText(getString(AppSettings.shouldShowNotifications() ? R.string.on : R.string.off));
    }

    // Use the play core library to launch in app review
    private void launchInAppReview() {
        // The review manager is built from the application context when there is one, so it is not
        // tied to the activity.
        Context context = requireActivity();
        Context appContext = context.getApplicationContext();
        context = appContext != null ? appContext : context;

        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The complete listener runs on success and on failure alike; startReview tells the two
        // apart through isSuccessful.
        request.addOnCompleteListener(task -> startReview(manager, task));
        request.addOnFailureListener(TaskExecutors.MAIN_THREAD, new b9.ScreenCallback(this, 2));
    }

    /**
     * Receives the finished review-info request. On success it launches the review flow against
     * the current activity; otherwise it shows an error alert.
     */
    private void startReview(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            // The completion listener fires whenever the flow ends, so the reviewed flag and the
            // thank-you toast follow any completed flow.
            manager.launchReviewFlow(requireActivity(), reviewInfo).addOnCompleteListener(flow -> markAppAsReviewed());
        } else {
            // There was some problem, continue regardless of the result.
            Msg.alert(requireActivity(), "An error occurred", "A problem occurred when trying to launch the review dialog.");
        }
    }

    /**
     * Records in AppSettings that the review flow ran, then confirms this with a success toast.
     */
    private void markAppAsReviewed() {
        AppSettings.setAppReviewed();
        Msg.toast(requireActivity(), "Thanks for the review!", Msg.ToastType.SUCCESS);
    }
}
