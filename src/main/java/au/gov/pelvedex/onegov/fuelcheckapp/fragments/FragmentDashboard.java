/*
 * Shows fuel price trends for the favourite fuel type. A location result or a new fuel type choice
 * starts loadPrices, which requests trends from the API and hands the response, on the main
 * thread, first to showVariance for the headline figures and then to showAveragePrices.
 * showAveragePrices splits the average prices into three period lists and draws one of them. The
 * frequency field (2, 3 or 4) picks which list updateChart draws and which axis formatter labels
 * it. The formatters read the same list fields, so a list must be in place before updateChart
 * runs. The latest request's subscription is kept so that onDetach can cancel it.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import rx.Subscription;
import rx.Scheduler;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callbacks.LoadingRunnable;
import app.pelralix.ApiClient;
import handlers.ErrorHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import sharing.ShareRunnable;
import app.pelralix.ui.BaseLocationFragment;
import app.pelralix.ui.CustomTitleWebFragment;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelAveragePriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelPriceRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTrendList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelVarianceItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentDashboard extends BaseLocationFragment {

    @Override
    public String getTitle() {
        return AppSettings.getFavFuelTypeTitle();
    }

    @OnClick(value = {R.id.title})
    public void onClickTitle() {
        FuelTypeSelectionDialog selectionDialog = new FuelTypeSelectionDialog();
        selectionDialog.listener = new FuelTypeSelectionDialog.SelectionListener() {
            @Override
            public void onSuccess() {
                // A reload runs only while a host activity exists, and resetState runs before
                // loadPrices so the new request follows the reset. A failed selection leaves the
                // screen as it is.
                if (getHostActivity() != null) {
                    resetState();
                    loadPrices();
                }
            }

            @Override
            public void onError() {

            }
        };
        selectionDialog.show(getHostActivity().getSupportFragmentManager(), "");
    }


    @BindView(R.id.chartTrend)
    public LineChart chartTrend;
    @BindView(R.id.txtTitlePriceRange)
    public TextView txtTitlePriceRange;
    @BindView(R.id.txtTitleFuelType)
    public TextView txtTitleFuelType;
    @BindView(R.id.txtChartFuelType)
    public TextView txtChartFuelType;
    @BindView(R.id.txtAverageFuelType)
    public TextView txtAverageFuelType;
    @BindView(R.id.txtFrequencyWeek)
    public TextView txtFrequencyWeek;
    @BindView(R.id.txtFrequencyMonth)
    public TextView txtFrequencyMonth;
    @BindView(R.id.txtFrequencyYear)
    public TextView txtFrequencyYear;
    @BindView(R.id.txtLowest)
    public TextView txtLowest;
    @BindView(R.id.txtHighest)
    public TextView txtHighest;
    @BindView(R.id.txtRange)
    public TextView txtRange;
    @BindView(R.id.txtAverage)
    public TextView txtAverage;
    @BindView(R.id.txtAverageChange)
    public TextView txtAverageChange;
    @BindView(R.id.txtChartAverage)
    public TextView txtChartAverage;
    @BindView(R.id.txtSeeComparison)
    public TextView txtSeeComparison;

    @BindView(R.id.txtCheapestDay)
    public TextView txtCheapestDay;
    @BindView(R.id.txtCheapestDescription)
    public TextView txtCheapestDescription;

    @BindView(R.id.txtChartDescription)
    public TextView txtChartDescription;

    @BindView(R.id.imgShare)
    public ImageView imgShare;
    @BindView(R.id.parentLayout)
    public LinearLayout parentLayout;

    @BindView(R.id.unavailable_layout)
    public ViewGroup unavailableLayout;


    /**
     * Set by onLocationResult and may stay null; loadPrices then sends the request without
     * coordinates.
     */
    public Location lastLocation;

    /**
     * These lists start empty so that updateChart and the formatters can run before any response.
     * showAveragePrices replaces them wholesale and never appends to them.
     */
    public List<ModelAveragePriceItem> prices7Day = new ArrayList<>();
    public List<ModelAveragePriceItem> prices28Day = new ArrayList<>();
    public List<ModelAveragePriceItem> prices12Month = new ArrayList<>();
    // 2 = week, 3 = month, 4 = year
    public int frequency;

    /**
     * Each loadPrices call overwrites this, so onDetach can cancel only the most recent request.
     */
    public Subscription subscription;

    public FragmentDashboard() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trends;
    }

    @Override
    public void onDetach() {
        // This cancels a pending request so its handlers don't run after detach. Those handlers
        // call requireActivity, which throws once the fragment is no longer attached.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Week is the starting chart each time the view is created. Later reloads keep whatever
        // period the user picked.
        frequency = 2;
    }



    @Override
    public void onLocationResult(Location currentLocation) {
        lastLocation = currentLocation;

        // Bound views and resources are only usable while the fragment is added, so a location
        // that arrives after removal is stored but not acted on.
        if (isAdded()) {
            txtTitlePriceRange.setText(R.string.price_range);
            loadPrices();
        }
    }

    public final void loadPrices() {
        ModelPriceRequest request = new ModelPriceRequest();
        String fuelType = AppSettings.getFavFuelTypeStr();
        request.setFueltype(fuelType);
        // For "EV" the unavailable panel is shown and no request is made, so the figures from the
        // previous load stay under the panel.
        if (fuelType!=null && fuelType.equals("EV"))
        {
            unavailableLayout.setVisibility(View.VISIBLE);
            return;
        }

        unavailableLayout.setVisibility(View.GONE);

        if (lastLocation != null) {
            request.latitude = Double.toString(lastLocation.getLatitude());
            request.longitude = Double.toString(lastLocation.getLongitude());
        }


        // showAveragePrices turns the progress indicator off after drawing a successful response.
        showProgress(true);

        Scheduler scheduler = Schedulers.io();
        // The request runs on the io scheduler, and results are observed on the main thread
        // because the handlers update views. The handlers run in the order they are chained; an
        // error is handled in doOnError, so the subscriber itself does nothing with it.
        subscription = ApiClient.createApiService()
                .getAppTrends(request)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(scheduler)
                .map(response -> response.body())
                .doOnNext(this::showVariance)
                .doOnNext(this::showAveragePrices)
                .doOnError(new ErrorHandler(this, 2))
                .doOnCompleted(new LoadingRunnable(this, 1)).subscribe(trends -> { }, error -> { });

    }

    @OnClick(value = R.id.imgShare)
    public void shareTrends(){
        parentLayout.setDrawingCacheEnabled(true);
        if(parentLayout != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new ShareRunnable(this, parentLayout, 3), 500);
        }
    }

    @OnClick(value = R.id.txtSeeComparison)
    public void showComparison(){
        CustomTitleWebFragment fragment = new CustomTitleWebFragment();

        // The query is built from the favourite fuel code and the period name. For example,
        // frequency 3 sends "Month".
        fragment.url = String.format("https://pelralix.pelvedex.gov.au/app/FuelPrice/Trend?fuelTypeCode=%s&display=compare&frequency=%s&hideNavBar=true&device=android",AppSettings.getFavFuelTypeStr()
                 ,periodName(frequency));
        fragment.customTitle = "Fuel Type Comparison";
        getHostActivity().showFragment(fragment, null, true);
    }

    @OnClick(value = R.id.txtSeeMore)
    public void showTop3(){

        FragmentTop3 fragment = new FragmentTop3();


        getHostActivity().showFragment(fragment, null, true);
    }

    @OnClick(value = R.id.txtFrequencyWeek)
    public void updateWeeklyChart(){
        // The frequency codes are 2 for week, 3 for month and 4 for year; periodName and
        // updateChart use the same codes.
        frequency = 2;
        updateChart();
    }
    @OnClick(value = R.id.txtFrequencyMonth)
    public void updateMonthlyChart(){
        frequency = 3;
        updateChart();
    }
    @OnClick(value = R.id.txtFrequencyYear)
    public void updateYearlyChart(){
        frequency = 4;
        updateChart();
    }


    /**
     * showVariance replaces this list. While it is empty, updateChart leaves txtChartAverage
     * unchanged.
     */
    public List<ModelVarianceItem> varianceItems = new ArrayList<>();

    /**
     * Name of a frequency code as the trend periods and the comparison page spell it: 3 is
     * "Month", 4 is "Year" and any other code "Week".
     */
    public static String periodName(int frequency) {
        return frequency == 4 ? "Year" : frequency == 3 ? "Month" : "Week";
    }

    public final void updateChart(){

        // For codes 2 to 4, exactly one period button is marked active.
        txtFrequencyWeek.setActivated(frequency == 2);
        txtFrequencyMonth.setActivated(frequency == 3);
        txtFrequencyYear.setActivated(frequency == 4);

        // Only the first variance item whose period matches is used. For example, with frequency 3
        // a "Month" item priced 152.34 shows " 152.3". If no item matches, the old text stays.
        for (ModelVarianceItem item : varianceItems) {
            if(item.getPeriod().equals(periodName(frequency)))
            {
                txtChartAverage.setText(String.format(Locale.ENGLISH, " %.1f", item.getPrice()));
                break;
            }
        }

        List<Entry> entries = new ArrayList<>();
        // The switch shifts the code down by one. Code 2 becomes 1 and falls to default (7-day), 3
        // becomes case 2 (28-day), and 4 becomes case 3 (12-month). Any other code also draws the
        // 7-day series.
        switch (frequency - 1){
            default:
                txtChartDescription.setText(String.format(Locale.ENGLISH, "%s", "7 Day Avg")) ;

                // The x value is the list index, 0 to size-1, which is what lets the formatters
                // map an axis value back to its item.
                for (int i = 0; i < prices7Day.size(); i++)
                    entries.add(new Entry(i, prices7Day.get(i).getPrice()));
                // Passing false means the label count is a target rather than forced, aiming at
                // one label per point.
                chartTrend.getXAxis().setLabelCount(prices7Day.size(), false);
                break;

            case 2:
                txtChartDescription.setText(String.format(Locale.ENGLISH, "%s", "28 Day Avg")) ;

                for (int i = 0; i < prices28Day.size(); i++)
                    entries.add(new Entry(i, prices28Day.get(i).getPrice()));
                chartTrend.getXAxis().setLabelCount(prices28Day.size(), false);
                break;

            case 3:
                txtChartDescription.setText(String.format(Locale.ENGLISH, "%s", "12 Month Avg"));

                for (int i = 0; i < prices12Month.size(); i++)
                    entries.add(new Entry(i, prices12Month.get(i).getPrice()));
                chartTrend.getXAxis().setLabelCount(prices12Month.size(), false);
                break;
        }

        // The "Price" label is never seen, because showAveragePrices disables the legend.
        LineDataSet dataSet = new LineDataSet(entries, "Price");
        dataSet.setDrawCircles(true);
        dataSet.setDrawValues(false);


        dataSet.setValueTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

        LineData lineData = new LineData(dataSet);

        // The formatter must match the series chosen above, because each formatter indexes its own
        // list. Each point is labelled (granularity 1) unless the 28-day chart sets 2 below.
        chartTrend.getXAxis().setGranularity(1f);
        if(frequency == 4)
            chartTrend.getXAxis().setValueFormatter(monthFormatter);
        else if(frequency == 3) {
            chartTrend.getXAxis().setValueFormatter(dateFormatter28Day);
            chartTrend.getXAxis().setGranularity(2f);
        }
        else
            chartTrend.getXAxis().setValueFormatter(dateFormatter7Day);

        chartTrend.setData(lineData);

        chartTrend.invalidate(); // refresh
    }

    /**
     * Both axes are assigned and styled by showAveragePrices on each response.
     */
    public XAxis xAxis;
    public YAxis yAxis;
    /**
     * An axis value is truncated to a list index. For example, 2.0 gives item 2's captured date. A
     * value of -0.5 passes the check and truncates to 0. Values at or beyond the list size give an
     * empty label.
     */
    public ValueFormatter dateFormatter7Day = new IndexAxisValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value > -1 && value < prices7Day.size())
                return prices7Day.get((int) value).getCapturedDate();
            else
                return "";
        }
    };


    public ValueFormatter dateFormatter28Day = new IndexAxisValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value > -1 && value < prices28Day.size())
                return prices28Day.get((int) value).getCapturedDate();
            else
                return "";
        }
    };
    /**
     * Like the day formatters, but labels use the display form of the captured date, which suits
     * month points.
     */
    public ValueFormatter monthFormatter = new IndexAxisValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value > -1 && value < prices12Month.size())
                return prices12Month.get((int) value).getDisplayCaptured();
            else
                return "";
        }
    };

    /**
     * Y-axis labels get one decimal place. For example, 149.96 prints as "150.0".
     */
    public ValueFormatter decimalFormatter = new IndexAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.format(Locale.ENGLISH,"%.1f",value);
        }
    };


    /**
     * Shows the fuel type code of a trends result and the figures of its "Day" and "Week"
     * variance items.
     */
    public void showVariance(ModelTrendList trendList) {
        // The list is stored for updateChart. That works because this handler is chained before
        // showAveragePrices, which calls updateChart.
        varianceItems = trendList.getVarianceItems();
        txtTitleFuelType.setText(String.format(Locale.ENGLISH, "(%s)", trendList.getFuelTypeCode()));
        txtAverageFuelType.setText(String.format(Locale.ENGLISH, "(%s)", trendList.getFuelTypeCode()));
        txtChartFuelType.setText(String.format(Locale.ENGLISH, "(%s)", trendList.getFuelTypeCode()));
        for (ModelVarianceItem item : varianceItems) {
            if (item.getPeriod().equals("Day")) {
                // Unlike the other figures, the price is printed unrounded.
                txtAverage.setText(String.valueOf(item.getPrice()));
                // The "+" is added only for non-negative changes, since a negative value carries
                // its own minus sign. For example, 1.26 gives "+1.3 cents" and -0.84 gives "-0.8
                // cents". Zero counts as a rise and gets the up arrow.
                txtAverageChange.setText(String.format(Locale.ENGLISH, item.getVariance() >= 0 ? "+%.1f cents" : "%.1f cents", item.getVariance()));
                if (item.getVariance() >= 0) {
                    txtAverageChange.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.small_contextual_up), null, null, null);
                } else {
                    txtAverageChange.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.small_contextual_down), null, null, null);
                }
                txtLowest.setText(String.format(Locale.ENGLISH, "%.1f", item.getMinimumPrice()));
                txtHighest.setText(String.format(Locale.ENGLISH, "%.1f", item.getMaximumPrice()));
                // For example, a maximum of 165.9 and a minimum of 149.9 give a range of 16.0,
                // shown as "16.0c".
                double range = item.getMaximumPrice() - item.getMinimumPrice();
                txtRange.setText(String.format(Locale.ENGLISH, "%.1fc", range));
            } else if (item.getPeriod().equals("Week")) {
                // The cheapest day comes from the "Week" item, which is why the caption names the
                // last 7 days.
                txtCheapestDay.setText(String.valueOf(item.getMinDay()));
                txtCheapestDescription.setText(R.string.last_7_days);
            }
        }
    }

    /**
     * Sets up the chart and splits the average prices of a trends result by period, then draws
     * the chosen period.
     */
    public void showAveragePrices(ModelTrendList modelTrendList) {
        // Chart styling is reapplied on every response. It sets no data, so it is harmless before
        // the lists are filled.
        xAxis = chartTrend.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);
        yAxis = chartTrend.getAxisLeft();
        yAxis.setTextColor(getResources().getColor(R.color.white));
        yAxis.setDrawGridLines(true);
        yAxis.setValueFormatter(decimalFormatter);
        chartTrend.getAxisRight().setEnabled(false);
        Description description = chartTrend.getDescription();
        description.setEnabled(false);
        chartTrend.getLegend().setEnabled(false);
        chartTrend.setDescription(description);
        chartTrend.setPinchZoom(false);
        // New lists are made so a second response doesn't add to the first. The formatters read
        // the fields, so they pick up the new lists.
        prices7Day = new ArrayList<>();
        prices28Day = new ArrayList<>();
        prices12Month = new ArrayList<>();
        // Items keep their response order, which becomes their x order. Periods other than the
        // three named ones are dropped.
        for (ModelAveragePriceItem modelAveragePriceItem : modelTrendList.getAveragePriceItems()) {
            if (modelAveragePriceItem.getPeriod().equals("Week")) {
                prices7Day.add(modelAveragePriceItem);
            } else if (modelAveragePriceItem.getPeriod().equals("Month")) {
                prices28Day.add(modelAveragePriceItem);
            } else if (modelAveragePriceItem.getPeriod().equals("Year")) {
                prices12Month.add(modelAveragePriceItem);
            }
        }
        // This draws whatever period is currently selected, so a reload keeps the user's choice.
        updateChart();
        if (imgShare != null) {
            imgShare.setVisibility(View.VISIBLE);
        }
        showProgress(false);
    }
}
