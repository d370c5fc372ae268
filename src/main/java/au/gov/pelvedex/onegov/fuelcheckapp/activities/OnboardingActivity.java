package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.viewpager.widget.ViewPager;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.OnboardingFragment;

import butterknife.BindView;
import butterknife.OnClick;

import handlers.OnboardingPermissions;
import handlers.ProceedClickListener;
import handlers.ReviewPermissionClickListener;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Five-slide introduction. From the last slide, Next runs the location permission flow and then
 * moves on to SelectionActivity.
 */
public class OnboardingActivity extends BaseActivity {
    @BindView(R.id.intro_pager)
    public ViewPager introPager;
    @BindView(R.id.layoutOnboarding)
    public RelativeLayout layoutOnboarding;
    @BindView(R.id.pager_indicator)
    public CircleIndicator circleIndicator;
    @BindView(R.id.btnNext)
    public Button btnNext;
    public List<OnboardingItem> slides = new ArrayList<>();
    public static final int INITIAL_PAGE = 0;
    public int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onboarding;
    }

    @OnClick(R.id.btnNext)
    public void nextClicked() {
        // Before the last slide, Next only advances one page, with animation. With five slides,
        // pages 0 to 3 advance and page 4 starts the permission flow.
        if (currentPage < slides.size() - 1) {
            introPager.x(currentPage + 1, true);
            return;
        }
        String[] permissions = OnboardingPermissions.PERMISSIONS;
        if (vd.b_2.a(this, permissions)) {
            openSelectionScreen();
        } else if (vd.b_2.b(this, permissions)) {
            OnboardingPermissions.LocationPermissionRequest request = new OnboardingPermissions.LocationPermissionRequest(this, null);
            androidx.appcompat.app.b_2.a_2 builder = new l6.b_2(this, R.style.AlertDialogStyle);
            AlertController.b_2 params = builder.a;
            params.d = params.a.getText(R.string.location_denied);
            String string = getString(R.string.location_denied_message);
            AlertController.b_2 alertParams = builder.a;
            alertParams.f = string;
            ProceedClickListener proceedListener = new ProceedClickListener(this, request);
            alertParams.g = "PROCEED";
            alertParams.h = proceedListener;
            ReviewPermissionClickListener reviewListener = new ReviewPermissionClickListener(this, request);
            alertParams.i = "REVIEW PERMISSION";
            alertParams.j = reviewListener;
            builder.b();
        } else {
            // Request code 6 must match the check in onRequestPermissionsResult.
            a0.a_2.d(this, permissions, 6);
        }
    }

    public final void openSelectionScreen() {
        Intent i = new Intent(this, SelectionActivity.class);
        // These flags start a fresh task, and finish() drops this instance, so Back from
        // SelectionActivity does not return to onboarding.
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
        // One fragment is built per slide, in slide order, carrying that slide's header, text and
        // image resource ids as arguments.
        for (int i = 0; i < slides.size(); i++) {
            OnboardingItem item = slides.get(i);
            Bundle args = new Bundle();
            args.putInt("positionTextFirst", item.textHeaderId);
            args.putInt("positionTextSecond", item.textId);
            args.putInt("positionImage", item.imageId);
            OnboardingFragment fragment = new OnboardingFragment();
            fragment.setArguments(args);
            pages.add(fragment);
        }
        a0_2 pagerAdapter = new a0_2(getSupportFragmentManager()) {
            @Override
            public int c() {
                return slides.size();
            }
        };

        // Reset before the adapter is attached, so the last-slide check in nextClicked starts from
        // the first page.
        currentPage = INITIAL_PAGE;
        introPager.setAdapter(pagerAdapter);
        introPager.b(new ViewPager.i_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void c(int position) {
                // Tracks swipes as well as Next presses, so nextClicked always compares against
                // the page actually shown.
                currentPage = position;
                if (position == pages.size() - 1) {
                    btnNext.setText(R.string.next);
                }
            }

            @Override
            public void b(int state) {

            }
        });
        circleIndicator.setViewPager(introPager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by nextClicked, code 6, is handled.
        if (requestCode == 6) {
            if (vd.b_2.d(grantResults)) {
                openSelectionScreen();
            } else {
                // A denial still continues to SelectionActivity unless the same check used in
                // nextClicked passes. In that case the button changes to the start text so the
                // user can try again.
                if (!vd.b_2.b(this, OnboardingPermissions.PERMISSIONS)) {
                    openSelectionScreen();
                } else {
                    btnNext.setText(R.string.start);
                }
            }
        }
    }

    /**
     * Resource ids for one slide's header, body text and image.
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
