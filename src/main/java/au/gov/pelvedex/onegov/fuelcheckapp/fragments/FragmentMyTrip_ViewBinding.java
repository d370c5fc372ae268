/*
 * Connects FragmentMyTrip to its inflated layout. Each required view is looked up in the source
 * view, cast to its field's type and stored on the fragment, and taps on nine views go to the
 * fragment's handler methods through debounced listeners. The base class binds its own views
 * first, in the super call. The clicked views are kept in fields here so that unbind can detach
 * their listeners. unbind may run only once, and after it the fragment's bound fields are null
 * again.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.slider.Slider;

public class FragmentMyTrip_ViewBinding extends BaseMapFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings have already been
   * released.
   */
  public FragmentMyTrip target;

  public View startView;

  public View destinationView;

  public View shareView;

  public View filterView;

  public View currentLocationView;

  public View titleView;

  public View route1View;

  public View route2View;

  public View route3View;

  public FragmentMyTrip_ViewBinding(final FragmentMyTrip target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field or method in the message, so a layout that drops one of these ids fails at bind time
    // rather than later.
    View view;
    target.layoutDetails = Utils.castView(Utils.findRequiredView(source, R.id.layoutDetails, "field 'layoutDetails'"), R.id.layoutDetails, "field 'layoutDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etxtStart, "field 'etxtStart' and method 'onClick'");
    target.etxtStart = Utils.castView(view, R.id.etxtStart, "field 'etxtStart'", TextView.class);
    startView = view;
    // A debounced listener ignores rapid repeated taps, so a double tap on the start field calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Start and destination both call the same onClick(View), which has to tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.etxtDestination, "field 'etxtDestination' and method 'onClick'");
    target.etxtDestination = Utils.castView(view, R.id.etxtDestination, "field 'etxtDestination'", TextView.class);
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgTop = Utils.castView(Utils.findRequiredView(source, R.id.imgTop, "field 'imgTop'"), R.id.imgTop, "field 'imgTop'", ImageView.class);
    // The share image calls onClickExpand, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onClickExpand'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpand();
      }
    });
    target.imgBottom = Utils.castView(Utils.findRequiredView(source, R.id.imgBottom, "field 'imgBottom'"), R.id.imgBottom, "field 'imgBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'onClickFilter'");
    target.txtFilter = Utils.castView(view, R.id.txtFilter, "field 'txtFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter();
      }
    });
    // The price slider, its label and its container are bound as fields only, with no listeners,
    // so unbind only nulls them.
    target.priceRangeSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.priceRangeSeekbar, "field 'priceRangeSeekbar'"), R.id.priceRangeSeekbar, "field 'priceRangeSeekbar'", Slider.class);
    target.txtFilterPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFilterPrice, "field 'txtFilterPrice'"), R.id.txtFilterPrice, "field 'txtFilterPrice'", TextView.class);
    target.layoutFilterPrice = Utils.castView(Utils.findRequiredView(source, R.id.layoutFilterPrice, "field 'layoutFilterPrice'"), R.id.layoutFilterPrice, "field 'layoutFilterPrice'", RelativeLayout.class);
    // The current-location image, the title and the three route labels get listeners but no
    // fragment field; these saved views are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.imgCurrentLocation, "method 'onFindCurrentLocation'");
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFindCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClickTitle'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    // Each route label calls its own click1, click2 or click3 and passes the tapped view.
    view = Utils.findRequiredView(source, R.id.txtRoute1, "method 'click1'");
    route1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRoute2, "method 'click2'");
    route2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRoute3, "method 'click3'");
    route3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click3(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMyTrip target = this.target;
    // A second unbind finds target null and throws here, before it can reach the views already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDetails = null;
    target.etxtStart = null;
    target.etxtDestination = null;
    target.imgTop = null;
    target.imgShare = null;
    target.imgBottom = null;
    target.txtFilter = null;
    target.priceRangeSeekbar = null;
    target.txtFilterPrice = null;
    target.layoutFilterPrice = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that refer to the fragment.
    startView.setOnClickListener(null);
    startView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    route1View.setOnClickListener(null);
    route1View = null;
    route2View.setOnClickListener(null);
    route2View = null;
    route3View.setOnClickListener(null);
    route3View = null;

    // The base class releases its own bindings last, after this subclass's fields are cleared.
    super.unbind();
  }
}
