/*
 * Connects the dashboard fragment to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it to the fragment. For the seven clickable views
 * it keeps a reference and installs a debouncing listener that calls the matching fragment method.
 * unbind undoes all of this: it clears the fragment's view fields, removes the listeners, drops
 * the kept views and then lets the base binding finish. Each binding can be unbound only once.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentDashboard_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The target is non-null from construction until unbind. Clearing it is what makes a second
   * unbind fail.
   */
  public FragmentDashboard target;

  /**
   * These kept views exist only so that unbind can remove their listeners. Two of them, top3View
   * and titleView, have no matching field on the fragment.
   */
  public View weeklyButtonView;

  public View monthlyButtonView;

  public View yearlyButtonView;

  public View comparisonView;

  public View shareView;

  public View top3View;

  public View titleView;

  public FragmentDashboard_ViewBinding(final FragmentDashboard target, View view) {
    // The base binding handles the base class's views before this class binds its own.
    super(target, view);
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    View view1 = Utils.findRequiredView(view, R.id.chartTrend, "field 'chartTrend'");
    // castView throws if the view found is not of the requested class, here LineChart.
    target.chartTrend = Utils.castView(view1, R.id.chartTrend, "field 'chartTrend'", LineChart.class);
    view1 = Utils.findRequiredView(view, R.id.txtTitlePriceRange, "field 'txtTitlePriceRange'");
    target.txtTitlePriceRange = Utils.castView(view1, R.id.txtTitlePriceRange, "field 'txtTitlePriceRange'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtTitleFuelType, "field 'txtTitleFuelType'");
    target.txtTitleFuelType = Utils.castView(view1, R.id.txtTitleFuelType, "field 'txtTitleFuelType'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtChartFuelType, "field 'txtChartFuelType'");
    target.txtChartFuelType = Utils.castView(view1, R.id.txtChartFuelType, "field 'txtChartFuelType'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtAverageFuelType, "field 'txtAverageFuelType'");
    target.txtAverageFuelType = Utils.castView(view1, R.id.txtAverageFuelType, "field 'txtAverageFuelType'", TextView.class);
    // The description names both the field and the method because this one view is both bound and
    // clickable.
    view1 = Utils.findRequiredView(view, R.id.txtFrequencyWeek, "field 'txtFrequencyWeek' and method 'updateWeeklyChart'");
    target.txtFrequencyWeek = Utils.castView(view1, R.id.txtFrequencyWeek, "field 'txtFrequencyWeek'", TextView.class);
    this.weeklyButtonView = view1;
    // The debouncing listener ignores a click that follows another too closely, so rapid taps
    // don't redraw twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateWeeklyChart();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.txtFrequencyMonth, "field 'txtFrequencyMonth' and method 'updateMonthlyChart'");
    target.txtFrequencyMonth = Utils.castView(view1, R.id.txtFrequencyMonth, "field 'txtFrequencyMonth'", TextView.class);
    this.monthlyButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateMonthlyChart();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.txtFrequencyYear, "field 'txtFrequencyYear' and method 'updateYearlyChart'");
    target.txtFrequencyYear = Utils.castView(view1, R.id.txtFrequencyYear, "field 'txtFrequencyYear'", TextView.class);
    this.yearlyButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateYearlyChart();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.txtLowest, "field 'txtLowest'");
    target.txtLowest = Utils.castView(view1, R.id.txtLowest, "field 'txtLowest'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtHighest, "field 'txtHighest'");
    target.txtHighest = Utils.castView(view1, R.id.txtHighest, "field 'txtHighest'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtRange, "field 'txtRange'");
    target.txtRange = Utils.castView(view1, R.id.txtRange, "field 'txtRange'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtAverage, "field 'txtAverage'");
    target.txtAverage = Utils.castView(view1, R.id.txtAverage, "field 'txtAverage'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtAverageChange, "field 'txtAverageChange'");
    target.txtAverageChange = Utils.castView(view1, R.id.txtAverageChange, "field 'txtAverageChange'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtChartAverage, "field 'txtChartAverage'");
    target.txtChartAverage = Utils.castView(view1, R.id.txtChartAverage, "field 'txtChartAverage'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtSeeComparison, "field 'txtSeeComparison' and method 'showComparison'");
    target.txtSeeComparison = Utils.castView(view1, R.id.txtSeeComparison, "field 'txtSeeComparison'", TextView.class);
    this.comparisonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showComparison();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.txtCheapestDay, "field 'txtCheapestDay'");
    target.txtCheapestDay = Utils.castView(view1, R.id.txtCheapestDay, "field 'txtCheapestDay'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtCheapestDescription, "field 'txtCheapestDescription'");
    target.txtCheapestDescription = Utils.castView(view1, R.id.txtCheapestDescription, "field 'txtCheapestDescription'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txtChartDescription, "field 'txtChartDescription'");
    target.txtChartDescription = Utils.castView(view1, R.id.txtChartDescription, "field 'txtChartDescription'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.imgShare, "field 'imgShare' and method 'shareTrends'");
    target.imgShare = Utils.castView(view1, R.id.imgShare, "field 'imgShare'", ImageView.class);
    this.shareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTrends();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.parentLayout, "field 'parentLayout'");
    target.parentLayout = Utils.castView(view1, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    view1 = Utils.findRequiredView(view, R.id.unavailable_layout, "field 'unavailableLayout'");
    target.unavailableLayout = Utils.castView(view1, R.id.unavailable_layout, "field 'unavailableLayout'", ViewGroup.class);
    // The "see more" and title views are bound only for their clicks, so the fragment gets no
    // field for them.
    view1 = Utils.findRequiredView(view, R.id.txtSeeMore, "method 'showTop3'");
    this.top3View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTop3();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.title, "method 'onClickTitle'");
    this.titleView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDashboard target = this.target;
    if (target == null) {
      // This guards against a second unbind, which would otherwise hit the already nulled views
      // below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before any other work, so even if a later step throws, the binding
    // counts as unbound.
    this.target = null;

    // After this point, any fragment code that reads these fields sees null until a new binding is
    // made.
    target.chartTrend = null;
    target.txtTitlePriceRange = null;
    target.txtTitleFuelType = null;
    target.txtChartFuelType = null;
    target.txtAverageFuelType = null;
    target.txtFrequencyWeek = null;
    target.txtFrequencyMonth = null;
    target.txtFrequencyYear = null;
    target.txtLowest = null;
    target.txtHighest = null;
    target.txtRange = null;
    target.txtAverage = null;
    target.txtAverageChange = null;
    target.txtChartAverage = null;
    target.txtSeeComparison = null;
    target.txtCheapestDay = null;
    target.txtCheapestDescription = null;
    target.txtChartDescription = null;
    target.imgShare = null;
    target.parentLayout = null;
    target.unavailableLayout = null;

    // The listeners are detached so the views no longer hold callbacks into this binding and
    // fragment.
    this.weeklyButtonView.setOnClickListener(null);
    this.weeklyButtonView = null;
    this.monthlyButtonView.setOnClickListener(null);
    this.monthlyButtonView = null;
    this.yearlyButtonView.setOnClickListener(null);
    this.yearlyButtonView = null;
    this.comparisonView.setOnClickListener(null);
    this.comparisonView = null;
    this.shareView.setOnClickListener(null);
    this.shareView = null;
    this.top3View.setOnClickListener(null);
    this.top3View = null;
    this.titleView.setOnClickListener(null);
    this.titleView = null;

    // The base binding is released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
