/*
 * Runs the first-launch walkthrough: five slides built from string and image resource ids are
 * shown as pages in a view pager with a dot indicator. The Next button steps through the pages. On
 * the last page it moves to location permissions: it opens the selection screen when they are
 * held, shows a rationale dialog, or requests them. The permission result then decides whether to
 * open the selection screen. currentPage is the shared state: the page-change listener keeps it in
 * step with the pager, and nextClicked reads it.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.OnboardingFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import handlers.OnboardingPermissions;
import handlers.ProceedClickListener;
import handlers.ReviewPermissionClickListener;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import permissions.dispatcher.PermissionUtils;

public class OnboardingActivity extends BaseActivity {
    @BindView(R.id.intro_pager)
    public ViewPager introPager;
    @BindView(R.id.layoutOnboarding)
    public RelativeLayout layoutOnboarding;
    @BindView(R.id.pager_indicator)
    public CircleIndicator circleIndicator;
    @BindView(R.id.btnNext)
    public Button btnNext;
    /**
     * Filled in onCreate; its size sets both the page count and which page counts as the last.
     */
    public List<OnboardingItem> slides = new ArrayList<>();
    public static final int INITIAL_PAGE = 0;
    /**
     * Index of the visible page, updated only from onPageSelected.
     */
    public int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onboarding;
    }

    @OnClick(R.id.btnNext)
    public void nextClicked() {
        // With five slides, pages 0 to 3 advance by one with animation and return; only page 4
        // reaches the permission step.
        if (currentPage < slides.size() - 1) {
            introPager.setCurrentItem(currentPage + 1, true);
            return;
        }
        String[] permissions = OnboardingPermissions.PERMISSIONS;
        // When every onboarding permission is already granted, no prompt is shown.
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            openSelectionScreen();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
            // The rationale dialog's two buttons share one permission request built for this
            // activity.
            OnboardingPermissions.LocationPermissionRequest request = new OnboardingPermissions.LocationPermissionRequest(this, null);
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle);
            builder.setTitle(R.string.location_denied);
            builder.setMessage(getString(R.string.location_denied_message));
            ProceedClickListener proceedListener = new ProceedClickListener(this, request);
            builder.setPositiveButton("PROCEED", proceedListener);
            ReviewPermissionClickListener reviewListener = new ReviewPermissionClickListener(this, request);
            builder.setNegativeButton("REVIEW PERMISSION", reviewListener);
            builder.show();
        } else {
            // Request code 6 must match the check in onRequestPermissionsResult, or the result is
            // ignored.
            ActivityCompat.requestPermissions(this, permissions, 6);
        }
    }

    public final void openSelectionScreen() {
        Intent i = new Intent(this, SelectionActivity.class);
        // Clearing the task means back from the selection screen cannot return here, and finish
        // also ends this instance.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slides.add(new OnboardingItem(R.string.intro_textheader1, R.string.intro_text1, R.drawable.onboarding_near_me));
        slides.add(new OnboardingItem(R.string.intro_textheader2, R.string.intro_text2, R.drawable.onboarding_favourite));
        slides.add(new OnboardingItem(R.string.intro_textheader3, R.string.intro_text3, R.drawable.onboarding_trends));
        slides.add(new OnboardingItem(R.string.intro_textheader4, R.string.intro_text4, R.drawable.onboarding_notifications));
        slides.add(new OnboardingItem(R.string.intro_textheader5, R.string.intro_text5, R.drawable.onboarding_share_location));
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < slides.size(); i++) {
            OnboardingItem item = slides.get(i);
            // Each slide's three resource ids are passed to its fragment as arguments.
            Bundle args = new Bundle();
            args.putInt("positionTextFirst", item.textHeaderId);
            args.putInt("positionTextSecond", item.textId);
            args.putInt("positionImage", item.imageId);
            OnboardingFragment fragment = new OnboardingFragment();
            fragment.setArguments(args);
            pages.add(fragment);
        }
        // The adapter returns the prebuilt fragment for each position instead of creating a new
        // one per call.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        };

        currentPage = INITIAL_PAGE;
        introPager.setAdapter(pagerAdapter);
        introPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Reaching the last page sets the button text to the next string; moving back does
                // not change it again.
                if (position == pages.size() - 1) {
                    btnNext.setText(R.string.next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        circleIndicator.setViewPager(introPager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6) {
            // When everything is granted, the selection screen opens.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                openSelectionScreen();
            } else {
                // A denial with no rationale to show, such as after the user chose not to be asked
                // again, also proceeds. A plain denial keeps the user here with the button
                // relabelled to start, so they can try again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, OnboardingPermissions.PERMISSIONS)) {
                    openSelectionScreen();
                } else {
                    btnNext.setText(R.string.start);
                }
            }
        }
    }

    /**
     * Holds the header text, body text and image resource ids for one slide.
     */
    public class OnboardingItem {
        public int textHeaderId;
        public int textId;
        public int imageId;

        public OnboardingItem(int textHeaderId, int textId, int imageId) {
            this.textHeaderId = textHeaderId;
            this.textId = textId;
            this.imageId = imageId;
        }
    }
}
