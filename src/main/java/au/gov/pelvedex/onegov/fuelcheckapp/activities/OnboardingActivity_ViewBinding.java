/*
 * Binds OnboardingActivity's pager, indicator, layout and Next button to their views and routes
 * Next clicks to nextClicked(); unbind() clears the same fields and listener, so it must run once,
 * after the constructor.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OnboardingActivity target;

  public View nextButtonView;

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    // The parent binding runs first here, and unbind() calls it last, so this class sets up after
    // it and tears down before it.
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the expected type, naming the field in the message.
    target.introPager = Utils.castView(Utils.findRequiredView(source, R.id.intro_pager, "field 'introPager'"), R.id.intro_pager, "field 'introPager'", ViewPager.class);
    target.circleIndicator = Utils.castView(Utils.findRequiredView(source, R.id.pager_indicator, "field 'circleIndicator'"), R.id.pager_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.layoutOnboarding = Utils.castView(Utils.findRequiredView(source, R.id.layoutOnboarding, "field 'layoutOnboarding'"), R.id.layoutOnboarding, "field 'layoutOnboarding'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'nextClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    // Kept so unbind() can remove the click listener later.
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introPager = null;
    target.circleIndicator = null;
    target.layoutOnboarding = null;
    target.btnNext = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
