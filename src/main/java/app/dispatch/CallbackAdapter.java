/*
 * Routes callbacks from many listener interfaces to one object held in target, casting target to
 * the type each callback expects. Only execute and c use kind to choose a branch; each other
 * method assumes a single target type. The callbacks cover in-app message fetch and trigger
 * handling, the dashboard price-trend display, splash-screen routing driven by background work
 * state, a location fallback and small state flags. A target that does not match the callback an
 * instance is registered for fails with ClassCastException when that callback runs.
 */
package app.dispatch;

import android.content.Intent;
import android.widget.Toast;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.OnboardingActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity$Startup$IconsUpdateCallback;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTrendList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelVarianceItem;

import app.dispatch.l0_2;
import app.dispatch.p_2;
import app.dispatch.v0_2;

import h7.i1;

import java.util.Iterator;
import java.util.Locale;

/**
 * Callback shared by several listener interfaces. The {@code kind} value selects
 * which branch runs in methods that serve more than one callback.
 */
public final class CallbackAdapter
        implements bb.b_2, androidx.lifecycle.Observer, de.b_2, y5.f_2,
                n4.a_2.a_3, m4.o_2.b_2, m0.d, bb.a_2, bb.d, bb.c_2,
                g9.a_2.a_3, y5.e_2, p5.a_2.d, fd.o_2.b_2 {

    /**
     * Read only by execute and c: in execute, 3 takes the first branch and every other value the
     * loop; in c, 0 takes the message logging and every other value the fetch bookkeeping.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 3 : {
                m4.d me = (m4.d) target;
                return me.r();
            }
            default: {
                l4.m_2 me = (l4.m_2) target;
                // Passes each item from me.b.Z() to me.c.b with a second argument of 1, then
                // returns null, so callers get no value from this path.
                for (f4.q_2 z : me.b.Z()) {
                    me.c.b(z, 1);
                }
                return null;
            }
        }
    }

    @Override
    public Object apply(Object w) {
        // Ignores w and kind and returns target itself, cast to q9.c_2.
        q9.c_2 me = (q9.c_2) target;
        return me;
    }

    @Override
    public void c(Object w) {
        switch (kind) {
            case 0 : {
                q9.c_2 me = (q9.c_2) target;
                Boolean v = (Boolean) w;
                // G() is compared with 1 and then 2 to pick the campaign or the experiment log
                // line; any other result logs nothing.
                if (r.g_2.c(me.G(), 1)) {
                    i1.m(String.format("Already impressed campaign %s ? : %s", me.J().E(), v));
                } else if (r.g_2.c(me.G(), 2)) {
                    i1.m(String.format("Already impressed experiment %s ? : %s", me.E().E(), v));
                }
                return;
            }
            default: {
                v0_2 me = (v0_2) target;
                r9.e_2 w0 = (r9.e_2) w;
                // Once me.b is true, every later result is skipped, so both the counter and the
                // test-device scan stop.
                if (!me.b) {
                    // The fresh-install flag is cleared after the fifth fetch
                    if (me.c) {
                        me.d++;
                        // Example: with me.c true and me.d at 4, this fetch makes d 5, clears c
                        // and stores false, so later fetches no longer count.
                        if (me.d >= 5) {
                            me.c = false;
                            me.a.b("fresh_install", false);
                        }
                    }
                    Iterator<q9.c_2> it = w0.F().iterator();
                    while (it.hasNext()) {
                        // The first message whose F() is true marks the device and stores the
                        // flag; break stops further writes for later matches.
                        if (it.next().F()) {
                            me.b = true;
                            me.a.b("test_device", true);
                            i1.m("Setting this device as a test device");
                            break;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void a_6(Object w) {
        FragmentDashboard me = (FragmentDashboard) target;
        ModelTrendList n = (ModelTrendList) w;
        me.varianceItems = n.getVarianceItems();
        // Each fuel type label gets the code in brackets, so a code X shows as (X).
        me.txtTitleFuelType.setText(String.format(Locale.ENGLISH, "(%s)", n.getFuelTypeCode()));
        me.txtAverageFuelType.setText(String.format(Locale.ENGLISH, "(%s)", n.getFuelTypeCode()));
        me.txtChartFuelType.setText(String.format(Locale.ENGLISH, "(%s)", n.getFuelTypeCode()));
        // Only items whose period is exactly Day or Week change the view; if several share a
        // period, the last one wins.
        for (ModelVarianceItem item : me.varianceItems) {
            if (item.getPeriod().equals("Day")) {
                me.txtAverage.setText(String.valueOf(item.getPrice()));
                // A non-negative variance gets a plus sign and the up icon, so 2.34 shows +2.3
                // cents, while -1.2 shows -1.2 cents with the down icon.
                me.txtAverageChange.setText(String.format(Locale.ENGLISH, item.getVariance() >= 0 ? "+%.1f cents" : "%.1f cents", item.getVariance()));
                if (item.getVariance() >= 0) {
                    me.txtAverageChange.setCompoundDrawablesWithIntrinsicBounds(b0.a_2.b_2.b(me.requireActivity(), R.drawable.small_contextual_up), null, null, null);
                } else {
                    me.txtAverageChange.setCompoundDrawablesWithIntrinsicBounds(b0.a_2.b_2.b(me.requireActivity(), R.drawable.small_contextual_down), null, null, null);
                }
                me.txtLowest.setText(String.format(Locale.ENGLISH, "%.1f", item.getMinimumPrice()));
                me.txtHighest.setText(String.format(Locale.ENGLISH, "%.1f", item.getMaximumPrice()));
                // Example: a maximum of 189.9 and a minimum of 175.4 show as 14.5c.
                double range = item.getMaximumPrice() - item.getMinimumPrice();
                me.txtRange.setText(String.format(Locale.ENGLISH, "%.1fc", range));
            } else if (item.getPeriod().equals("Week")) {
                me.txtCheapestDay.setText(String.valueOf(item.getMinDay()));
                me.txtCheapestDescription.setText(R.string.last_7_days);
            }
        }
    }

    @Override
    public void b(g9.b_2 s) {
        l0_2 me = (l0_2) target;
        me.a = s.get();
    }

    @Override
    public void d(Exception e) {
        FragmentNearMe me = (FragmentNearMe) target;
        // On failure the current location falls back to defaultLocation(), so later code still has
        // a location to use.
        me.currentLocation = me.defaultLocation();
    }

    @Override
    public void onChanged(Object d) {
        SplashActivity$Startup$IconsUpdateCallback me = (SplashActivity$Startup$IconsUpdateCallback) target;
        y1.r_2 w = (y1.r_2) d;
        // Only ENQUEUED, SUCCEEDED and FAILED act; any other state leaves the splash screen
        // unchanged.
        if (w.b == y1.r_2.b_2.ENQUEUED) {
            me.this$1.this$0.showLoading(true, "Please wait...");
        } else if (w.b == y1.r_2.b_2.SUCCEEDED) {
            AppSettings.addUpdateSetting("keyIconsLastUpdatedVersion", s2.j_2.b(me.this$1.this$0));
            AppSettings.addUpdateSetting("keyIconsLastUpdated", System.currentTimeMillis());
            // Users who have seen onboarding go to MainActivity, which gets action and url only
            // when the launch extras carry the action open_link; others go to OnboardingActivity.
            if (AppSettings.getSetting("keySeenOnboarding", false)) {
                Intent i = new Intent(me.this$1.this$0, MainActivity.class);
                if (me.this$1.this$0.getIntent().getExtras() != null) {
                    String action = me.this$1.this$0.getIntent().getExtras().getString("action");
                    if (action != null && action.equals("open_link")) {
                        i.putExtra("action", "open_link");
                        i.putExtra("url", me.this$1.this$0.getIntent().getExtras().getString("url"));
                    }
                }
                me.this$1.this$0.startActivity(i);
            } else {
                me.this$1.this$0.startActivity(new Intent(me.this$1.this$0, OnboardingActivity.class));
            }
            me.this$1.this$0.showLoading(false, null);
            me.this$1.this$0.finish();
        } else if (w.b == y1.r_2.b_2.FAILED) {
            // Failure still moves into the app after a toast, routing as on success but without
            // recording the icon update or hiding the loading view.
            Toast.makeText(me.this$1.this$0, "App was not initialised properly.", Toast.LENGTH_SHORT).show();
            if (AppSettings.getSetting("keySeenOnboarding", false)) {
                Intent i = new Intent(me.this$1.this$0, MainActivity.class);
                if (me.this$1.this$0.getIntent().getExtras() != null) {
                    String action = me.this$1.this$0.getIntent().getExtras().getString("action");
                    if (action != null && action.equals("open_link")) {
                        i.putExtra("action", "open_link");
                        i.putExtra("url", me.this$1.this$0.getIntent().getExtras().getString("url"));
                    }
                }
                me.this$1.this$0.startActivity(i);
            } else {
                me.this$1.this$0.startActivity(new Intent(me.this$1.this$0, OnboardingActivity.class));
            }
            me.this$1.this$0.finish();
        }
    }

    @Override
    public boolean e(Object m) {
        // target holds the event name that msg is checked against.
        String me = (String) target;
        q9.c_2 msg = (q9.c_2) m;
        // Test messages always match the foreground event
        if (me.equals("ON_FOREGROUND") && msg.F()) {
            return true;
        }
        // A message matches when the text of any trigger's D() or its C().D() equals the event
        // name; the first match logs and returns true, and a message with no triggers returns
        // false.
        for (r8.h_2 trigger : msg.I()) {
            if (trigger.D().toString().equals(me) || trigger.C().D().equals(me)) {
                i1.l(String.format("The event %s is contained in the list of triggers", me));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onComplete(y5.j_2 j) {
        m9.g0_2.a_2 me = (m9.g0_2.a_2) target;
        // Calls me.a() on completion without inspecting j.
        me.a();
    }

    @Override
    public void g(r5.c_2 e) {
        u9.b_2 me = (u9.b_2) target;
        s9.c_2.d l = me.r;
        // With no listener in me.r the event is dropped; otherwise the listener gets the value
        // that me.n.b maps e to.
        if (l != null) {
            l.a((s9.a_2) me.n.b.get(e));
        }
    }

    @Override
    public void run() {
        p_2 me = (p_2) target;
        // Only sets the flag j on target.
        me.j = true;
    }
}
