/*
 * Binds MainActivity's navigation bar and two banner layouts and attaches click listeners that
 * call its four click handlers, after the base binding has filled the shared views. unbind
 * reverses this, then hands over to the base unbind.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.view.View;
import android.widget.RelativeLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Separate from the base class's target field, which it hides; each unbind checks and clears
     * only its own.
     */
    public MainActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    public View view2;
    public View view3;
    public View view4;
    public View view6;

    public MainActivity_ViewBinding(MainActivity target, View view) {
        super(target, view);
        this.target = target;

        // A required lookup fails at bind time when the layout lacks the id, instead of leaving a
        // null field.
        View view1 = Utils.findRequiredView(view, R.id.navigation, "field 'bottomNavigationView'");
        target.bottomNavigationView = Utils.castView(view1, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
        view1 = Utils.findRequiredView(view, R.id.layoutLocationMessage, "field 'layoutLocationMessage'");
        target.layoutLocationMessage = Utils.castView(view1, R.id.layoutLocationMessage, "field 'layoutLocationMessage'", RelativeLayout.class);
        view1 = Utils.findRequiredView(view, R.id.layoutPnPMessage, "field 'layoutPnPMessage'");
        target.layoutPnPMessage = Utils.castView(view1, R.id.layoutPnPMessage, "field 'layoutPnPMessage'", RelativeLayout.class);
        view2 = Utils.findRequiredView(view, R.id.imgClose, "method 'closeLocationMessage'");
        // The debouncing listener drops rapid repeat clicks, so a double tap runs the handler
        // once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.closeLocationMessage();
            }
        });
        view3 = Utils.findRequiredView(view, R.id.btnEnableLocation, "method 'enableLocation'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.enableLocation();
            }
        });
        view4 = Utils.findRequiredView(view, R.id.btnPnPBanner, "method 'navigateToParknPay'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.navigateToParknPay();
            }
        });
        view6 = Utils.findRequiredView(view, R.id.imgCloseBanner, "method 'closePnpBanner'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.closePnpBanner();
            }
        });
    }

    @Override 
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws here, before the base class is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationView = null;
        target.layoutLocationMessage = null;
        target.layoutPnPMessage = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view6.setOnClickListener(null);
        view6 = null;

        // The base unbind runs last and clears the loading view and title through its own target
        // field, which is still set at this point.
        super.unbind();
    }
}
