package au.gov.pelvedex.onegov.fuelcheckapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.fuelapi.FuelApiServer;

/**
 * The host side of the program's start and of the tests that run the app from its start: the
 * device parts Robolectric leaves unset (the process name, a validated network) are set, the fuel
 * API stand-in starts on this machine, the manifest's launcher intent (or any intent) is started,
 * and every activity the app starts after it is started in turn. settle() runs the main looper,
 * its clock kept with real time, until the screen stops changing.
 */
public final class AppDriver {

    private static final long QUIET_MS = 1500;
    private static final long MAX_MS = 30000;

    private final List<Activity> activities = new ArrayList<>();
    private int screen;
    private String lastToast;
    private Bitmap frame;

    private AppDriver() {
        FuelApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app runs in its default process, named after its package as on a device (Robolectric
        // leaves the name unset, and WorkManager runs work in the default process only).
        app.getApplicationInfo().processName = app.getPackageName();
        // The device is online: the active network has validated internet access.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The host ready, without starting an activity. */
    public static AppDriver host() {
        return new AppDriver();
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does, and settles. */
    public static AppDriver launchApp() throws Exception {
        AppDriver driver = new AppDriver();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        driver.launch(launcher);
        driver.settle();
        return driver;
    }

    /**
     * Starts the activity the intent names (or the app's activity that resolves it) and settles;
     * an intent for another app is printed and dropped, as leaving the app.
     */
    public void launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null || !target.activityInfo.packageName.equals(app.getPackageName())) {
                boolean permission = "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
                System.out.println(permission ? "  -> asks for permission (answer with the step allow or deny)"
                        : "  -> leaves the app: " + intent);
                return;
            }
            intent.setClassName(app, target.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activities.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** The activity on top: the last started one that is not finishing. */
    public Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing() && !activities.get(i).isDestroyed()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper with real time until nothing new happens for QUIET_MS. */
    public void settle() throws Exception {
        long start = System.currentTimeMillis();
        long quietSince = start;
        String last = "";
        while (System.currentTimeMillis() - start < MAX_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                launch(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            frame();
            String now = text();
            if (!now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** Draws the current screen once, as the device draws each frame (scrolls and animations move on). */
    private void frame() {
        Activity activity = current();
        if (activity != null && activity.getWindow() != null) {
            View root = activity.getWindow().getDecorView();
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** Settles, then prints the screen (and writes its PNG where native graphics run). */
    public void show(String step) throws Exception {
        settle();
        Activity activity = current();
        String name = activity == null ? "(no activity)" : activity.getClass().getSimpleName();
        System.out.println("== " + (++screen) + ". after \"" + step + "\": " + name);
        System.out.print(text());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  (toast) " + toast);
            lastToast = toast;
        }
        if (activity != null && "NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + screen + "-" + name + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (screen written to " + png + ")");
        }
    }

    /** The visible text of the current activity and of a dialog showing over it. */
    public String text() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        if (activity != null && activity.getWindow() != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("  [dialog]\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence value = ((TextView) view).getText();
            if (value.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                value = "(" + ((EditText) view).getHint() + ")";
            }
            if (value.toString().trim().length() > 0) {
                out.append("  ").append(value.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Performs one step and settles: a view's visible text or "@id" name to tap, "type:@id=text"
     * to type into a field, "allow" or "deny" to answer a permission request, or "back".
     */
    public void perform(String step) throws Exception {
        Activity activity = current();
        if (step.equalsIgnoreCase("back")) {
            activity.onBackPressed();
            settle();
            return;
        }
        if (step.equalsIgnoreCase("allow") || step.equalsIgnoreCase("deny")) {
            // Answers the last permission request as the user would in the system dialog.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            if (step.equalsIgnoreCase("allow")) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            } else {
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            settle();
            return;
        }
        if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((TextView) find(parts[0])).setText(parts[1]);
            settle();
            return;
        }
        View view = find(step);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + step);
        }
        view.performClick();
        settle();
    }

    /** A view shown by the dialog or the activity, by "@id" name or by its visible text. */
    public View find(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        for (View root : roots) {
            View found = key.startsWith("@") ? root.findViewById(root.getResources().getIdentifier(key.substring(1), "id", root.getContext().getPackageName()))
                    : byText(root, key);
            if (found != null) {
                return clickable(found);
            }
        }
        return null;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself when it takes clicks, else its nearest parent that does. */
    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return view;
    }
}
