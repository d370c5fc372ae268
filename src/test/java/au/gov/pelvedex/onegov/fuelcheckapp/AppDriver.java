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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    /** The intents the app started for other apps (a browser, the share sheet, system settings), in order. */
    public final List<Intent> leftApp = new ArrayList<>();
    /** Each started activity's controller, the activity it was started from and for which result. */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Set<Activity> stopped = new HashSet<>();
    private ShadowActivity.IntentForResult startedForResult;
    /** How often the user denied each permission. */
    private final Map<String, Integer> denials = new HashMap<>();
    private int screen;
    private String lastToast;
    private Bitmap frame;

    private AppDriver() {
        FuelApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app runs in its default process, named after its package as on a device (Robolectric
        // leaves the name unset, and WorkManager runs work in the default process only).
        app.getApplicationInfo().processName = app.getPackageName();
        // A new process takes taps at once: ButterKnife's debounce (a static flag that a runnable
        // posted at each tap sets again) is left off when a test ends between the two.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each test is a new process, but Robolectric keeps WorkManager's instance (a static) from
        // the test before, bound to that test's application (its files, database and network): it
        // is made again for this one, as PelraLixApplication.onCreate makes it.
        if (androidx.work.WorkManager.isInitialized() && androidx.work.impl.WorkManagerImpl.getInstance().getApplicationContext() != app) {
            try {
                java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }
        // The device is online: the active network has validated internet access.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The device's media store, where MediaStore.Images.Media.insertImage puts shared images.
        MediaStoreProvider media = new MediaStoreProvider();
        android.content.pm.ProviderInfo mediaInfo = new android.content.pm.ProviderInfo();
        mediaInfo.authority = android.provider.MediaStore.AUTHORITY;
        media.attachInfo(app, mediaInfo);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, media);
        // A maps app that opens geo: links, as on a device (the app starts directions only when one does).
        android.content.ComponentName maps = new android.content.ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        android.content.IntentFilter geo = new android.content.IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
    }

    /**
     * The device's media store (Robolectric registers none): each insert is a row with its values
     * under the table's uri, and its file lies in the cache directory.
     */
    public static final class MediaStoreProvider extends android.content.ContentProvider {
        private final Map<android.net.Uri, android.content.ContentValues> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            android.net.Uri row = android.content.ContentUris.withAppendedId(uri, rows.size() + 1);
            rows.put(row, values == null ? new android.content.ContentValues() : new android.content.ContentValues(values));
            // The row's file is written and read through the content resolver's streams (a file
            // descriptor can't be closed on this JVM without opening java.io to Robolectric).
            File file = new File(getContext().getCacheDir(), "media-" + row.getLastPathSegment());
            org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            resolver.registerInputStreamSupplier(row, () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            android.content.ContentValues row = rows.get(uri);
            if (row == null) {
                return 0;
            }
            row.putAll(values);
            return 1;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return rows.remove(uri) == null ? 0 : 1;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            android.content.ContentValues row = rows.get(uri);
            if (row == null) {
                return null;
            }
            String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            android.content.ContentValues row = rows.get(uri);
            return row == null ? null : row.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE);
        }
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
     * The user leaves the app (its screens close) and taps its icon again: the launcher activity
     * starts anew in the same process, as for a returning user, and the screen settles.
     */
    public void openApp() throws Exception {
        if (current() != null) {
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            settle();
        }
        Application app = RuntimeEnvironment.getApplication();
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
        settle();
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
                if (!permission) {
                    leftApp.add(intent);
                }
                return;
            }
            intent.setClassName(app, target.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // As on a device, the activity it starts from pauses, the new one comes up, then the old one stops.
        Activity caller = current();
        if (caller != null) {
            controllers.get(caller).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        showWindow(controller, true);
        if (caller != null) {
            showWindow(controllers.get(caller), false);
            controllers.get(caller).stop();
            stopped.add(caller);
        }
        activities.add(controller.get());
        controllers.put(controller.get(), controller);
        callers.put(controller.get(), caller);
        requests.put(controller.get(), startedForResult);
        startedForResult = null;
    }

    /**
     * Ends each activity that finished, as the device does: it pauses; the activity below it, when
     * it was stopped, restarts, gets the result when it started the finished one for a result (an
     * onActivityResult with its request code), and resumes; then the finished one stops and is
     * destroyed.
     */
    private void endFinished() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing() || activity.isDestroyed() || !controllers.containsKey(activity)) {
                continue;
            }
            ActivityController<? extends Activity> controller = controllers.remove(activity);
            if (!stopped.contains(activity)) {
                controller.pause();
            }
            Activity below = current();
            if (below != null && stopped.remove(below)) {
                controllers.get(below).restart();
                ShadowActivity.IntentForResult request = requests.get(activity);
                if (request != null && request.requestCode >= 0 && callers.get(activity) == below) {
                    shadowOf(below).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                controllers.get(below).resume();
                showWindow(controllers.get(below), true);
            }
            if (!stopped.remove(activity)) {
                controller.stop();
            }
            controller.destroy();
        }
    }

    /**
     * Shows (or hides) the activity's window and gives it (or takes away) the focus, as a device
     * does for the activity on top: Robolectric leaves every window invisible and unfocused, and
     * e.g. a text field's suggestions show only in a visible, focused window.
     */
    private static void showWindow(ActivityController<? extends Activity> controller, boolean shown) {
        android.view.ViewRootImpl root = controller.get().getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            root.dispatchAppVisibility(shown);
        }
        controller.windowFocusChanged(shown);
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
            endFinished();
            // Robolectric hands the started activities back last first; they start in the order the
            // app started them, so the last one ends on top (as on a device).
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null; ) {
                started.add(0, s);
            }
            for (ShadowActivity.IntentForResult s : started) {
                Intent next = s.intent;
                startedForResult = new ShadowActivity.IntentForResult(new Intent(next), s.requestCode);
                launch(next);
            }
            if (!started.isEmpty()) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            frame();
            String now = text();
            if (!now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (workPending() || callsRunning() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                // Not settled while work is queued or running or a call is out, nor until QUIET_MS
                // after it ends: its end reaches the screen later, through the main looper.
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Whether the app's calls (RxJava's io and new-thread schedulers, where its calls to the fuel
     * API run) are at work: the screen is not settled while they are, on a busy machine too.
     */
    private static boolean callsRunning() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() * 2 + 16];
        int count = root.enumerate(threads, true);
        for (int i = 0; i < count; i++) {
            String name = threads[i].getName();
            if ((name.startsWith("RxIoScheduler-") || name.startsWith("RxNewThreadScheduler-"))
                    && threads[i].getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether work the app gave WorkManager (e.g. the splash's icon download) is still queued or
     * running: the screen is not settled while it is, however long it takes on a busy machine.
     */
    private static boolean workPending() {
        try {
            return !androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfos(androidx.work.WorkQuery.fromStates(
                    androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.RUNNING)).get().isEmpty();
        } catch (Exception e) {
            return false;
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
        for (View popup : popups()) {
            out.append("  [popup]\n");
            collect(popup, out);
        }
        return out.toString();
    }

    /**
     * The popup windows showing over the screen (e.g. the suggestions of an AutoCompleteTextView,
     * a menu), top-most first: the shown root views of the sub-windows (PopupWindow panels).
     */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams && root.isShown()) {
                int type = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type;
                if (type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                    popups.add(0, root);
                }
            }
        }
        return popups;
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
     * Puts the device at (lat, lng), as a device with location on and a recent fix: location is on,
     * the GPS and network providers are enabled and each has this as its last known location.
     */
    public static void setLocation(double lat, double lng) {
        android.location.LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            android.location.Location location = new android.location.Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /**
     * Performs one step and settles: a view's visible text or "@id" name to tap, "type:@id=text"
     * to type into a field, "search:@id=text" to type a query and press the search key, "allow"
     * or "deny" to answer a permission request, "touch:x,y" to tap a point of the screen (pixels,
     * as in its PNG), "scroll:<text or @id>" to scroll until that view shows, "location:lat,lng"
     * to put the device there (see setLocation), or "back".
     */
    public void perform(String step) throws Exception {
        Activity activity = current();
        if (hostStep(step)) {
            return;
        }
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
                // As Android does: after a first denial the app may explain why it asks
                // (shouldShowRequestPermissionRationale is true); a second denial is final.
                for (String permission : request.requestedPermissions) {
                    int count = denials.merge(permission, 1, Integer::sum);
                    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, count == 1);
                }
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            settle();
            return;
        }
        if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            // The field is tapped first, so it has the focus as it takes the text (an
            // AutoCompleteTextView shows its suggestions only then).
            locate(parts[0]).requestFocus();
            ((TextView) locate(parts[0])).setText(parts[1]);
            settle();
            return;
        }
        if (step.startsWith("touch:")) {
            // A finger's tap at "touch:x,y", pixels of the screen (as in its PNG), on the top-most
            // window there: a popup, else the dialog, else the activity (e.g. a marker on a map).
            String[] parts = step.substring(6).split(",", 2);
            touch(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
            settle();
            return;
        }
        if (step.startsWith("scroll:")) {
            // Scrolls the screen (as a finger does) until the view with this text or "@id" shows.
            View target = locate(step.substring(7).trim());
            if (target == null) {
                throw new AssertionError("nothing to scroll to: " + step);
            }
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
            settle();
            return;
        }
        if (step.startsWith("location:")) {
            // Puts the device at "location:lat,lng" (see setLocation).
            String[] parts = step.substring(9).split(",", 2);
            setLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            settle();
            return;
        }
        if (step.startsWith("search:")) {
            // Types the query into a search field (a SearchView or a text field) and presses the
            // keyboard's search key.
            String[] parts = step.substring(7).split("=", 2);
            View field = locate(parts[0]);
            if (field instanceof SearchView) {
                ((SearchView) field).setQuery(parts[1], true);
            } else {
                ((TextView) field).setText(parts[1]);
                ((TextView) field).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
            settle();
            return;
        }
        View view = find(step);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + step);
        }
        // A row of a list (ListView, Spinner's list) is tapped through its list, as a touch does.
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /** A finger's tap (down, then up at the same place) at x, y of the screen, in pixels. */
    public void touch(float x, float y) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = popups();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (x >= at[0] && x < at[0] + root.getWidth() && y >= at[1] && y < at[1] + root.getHeight()) {
                long now = android.os.SystemClock.uptimeMillis();
                android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0);
                android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x - at[0], y - at[1], 0);
                root.dispatchTouchEvent(down);
                root.dispatchTouchEvent(up);
                down.recycle();
                up.recycle();
                return;
            }
        }
    }

    /** A view shown by a popup, the dialog or the activity, by "@id" name or by its visible text. */
    public View find(String key) {
        View found = locate(key);
        return found == null ? null : clickable(found);
    }

    /** As find, but the view itself (e.g. a field to type into), not the one that takes its taps. */
    public View locate(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = popups();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        for (View root : roots) {
            View found = key.startsWith("@") ? byId(root, root.getResources().getIdentifier(key.substring(1), "id", root.getContext().getPackageName()))
                    : byText(root, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().replace('\n', ' ').equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(stackOrder(group, i)), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id, the top-most first where views are stacked (see stackOrder). */
    private static View byId(View view, int id) {
        if (view.getId() == id && id != View.NO_ID) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byId(group.getChildAt(stackOrder(group, i)), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The i-th child to search: a FrameLayout stacks its children (e.g. the screens pushed into a
     * fragment container), the last on top, so it is searched first, as a touch reaches it first.
     */
    private static int stackOrder(ViewGroup group, int i) {
        return group instanceof android.widget.FrameLayout ? group.getChildCount() - 1 - i : i;
    }

    /**
     * The view itself when it takes clicks, else its nearest parent that does (as a touch goes to
     * the innermost clickable view, e.g. a tab); a row of a list is tapped itself.
     */
    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.isClickable() || v.getParent() instanceof AdapterView) {
                return v;
            }
        }
        return view;
    }

    // ---- what the device and Google's services do for the app (steps push:, notification, link:, location:, resume) ----

    /**
     * The steps that come from outside the app: "push:key=value,key=value" (a Firebase Cloud
     * Messaging data message; "gcm.n.title"/"gcm.n.body" keys make it a notification message),
     * "notification" (tap the latest notification), "link:<url>" (open a link, e.g. the trends
     * link), "location:off"/"location:on" (the device's location setting) and "resume" (switch
     * to another app and back); "launch" (leave the app and tap its icon again: openApp).
     */
    private boolean hostStep(String step) throws Exception {
        if (step.startsWith("push:")) {
            Map<String, String> data = new java.util.LinkedHashMap<>();
            for (String pair : step.substring(5).split(",")) {
                String[] kv = pair.split("=", 2);
                data.put(kv[0].trim(), kv.length > 1 ? kv[1] : "");
            }
            push(data);
        } else if (step.equalsIgnoreCase("notification")) {
            tapNotification();
        } else if (step.startsWith("link:")) {
            launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(step.substring(5).trim())));
            settle();
        } else if (step.equalsIgnoreCase("location:off") || step.equalsIgnoreCase("location:on")) {
            setLocationEnabled(step.equalsIgnoreCase("location:on"));
        } else if (step.equalsIgnoreCase("resume")) {
            leaveAndReturn();
        } else if (step.equalsIgnoreCase("launch")) {
            openApp();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Delivers a message to the app's messaging service (the manifest's MESSAGING_EVENT service)
     * as Firebase Cloud Messaging does: the intent FCM hands it (action
     * com.google.android.c2dm.intent.RECEIVE, a message id, the sender and the message's data as
     * extras) goes to the service's handleIntent, which passes it on to onMessageReceived. A
     * notification it posts is printed.
     */
    public void push(Map<String, String> data) throws Exception {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("google.message_id", "0:" + System.nanoTime());
        intent.putExtra("from", "fcm-sender");
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
            if (e.getKey().startsWith("gcm.n.")) {
                // FCM marks a message with a notification payload so.
                intent.putExtra("gcm.n.e", "1");
            }
        }
        int before = notifications().size();
        messagingService().handleIntent(intent);
        settle();
        if (notifications().size() > before) {
            android.app.Notification posted = latestNotification();
            System.out.println("  (notification) " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + ": " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
    }

    /** FCM hands the messaging service a new registration token (first start, token refresh). */
    public void newToken(String token) throws Exception {
        messagingService().handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        settle();
    }

    /** The app's Firebase messaging service, created as the system creates it for FCM. */
    public com.google.firebase.messaging.FirebaseMessagingService messagingService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        Class<? extends android.app.Service> type = Class.forName(info.serviceInfo.name).asSubclass(android.app.Service.class);
        return (com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService(type, event).create().get();
    }

    /** The notifications the app has posted. */
    public List<android.app.Notification> notifications() {
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    /** The notification posted last (the latest "when"), or null. */
    public android.app.Notification latestNotification() {
        android.app.Notification latest = null;
        for (android.app.Notification n : notifications()) {
            if (latest == null || n.when >= latest.when) {
                latest = n;
            }
        }
        return latest;
    }

    /** Taps the latest notification: the system starts its content intent. */
    public void tapNotification() throws Exception {
        android.app.Notification latest = latestNotification();
        if (latest == null) {
            throw new AssertionError("no notification to tap");
        }
        launch(shadowOf(latest.contentIntent).getSavedIntent());
        settle();
    }

    /** Turns the device's location setting (all providers) on or off. */
    public void setLocationEnabled(boolean enabled) throws Exception {
        android.location.LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setLocationEnabled(enabled);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, enabled);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, enabled);
        settle();
    }

    /** The user switches to another app (or to the system settings) and back: the screen stops and resumes. */
    public void leaveAndReturn() throws Exception {
        ActivityController<? extends Activity> controller = controllers.get(current());
        controller.pause().stop();
        settle();
        controller.restart().resume();
        settle();
    }

    // ---- what the tests share ----

    /** A fresh install (nothing stored on the device), launched, through onboarding, then these steps. */
    public static AppDriver newUser(String... then) throws Exception {
        io.realm.Realm.init(RuntimeEnvironment.getApplication());
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        AppDriver driver = launchApp();
        for (String step : new String[]{"Next", "Next", "Next", "Next", "Next", "allow", "Start"}) {
            driver.tap(step);
        }
        for (String step : then) {
            driver.tap(step);
        }
        return driver;
    }

    /**
     * Taps once the view is on screen (a busy machine may take a while to show it); "allow" once
     * the permission is asked for; "back" at once.
     */
    public void tap(String key) throws Exception {
        if (key.equals("allow")) {
            waitFor("the location permission request", () -> shadowOf(current()).getLastRequestedPermission() != null);
        } else if (!key.equals("back")) {
            waitFor(key, () -> find(key) != null);
        }
        perform(key);
    }

    /** Settles the screen until the condition holds, for up to a minute. */
    public void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + what + "; screen:\n" + text());
            }
            settle();
        }
    }

    /** Runs the main looper, its clock kept with real time, until the condition holds (30 s at most). */
    public static void idleUntil(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Uploads the stored profile as the app does (PelraLixApplication) and waits for the answer. */
    public static void uploadProfile() {
        final boolean[] uploaded = new boolean[1];
        PelraLixApplication.uploadUserProfile(new au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings.RealmTransactionCallBack() {
            @Override
            public void onRealmTransactionSuccess() {
                uploaded[0] = true;
            }

            @Override
            public void onRealmTransactionError() {
                throw new AssertionError("profile upload failed");
            }
        });
        idleUntil("profile upload", () -> uploaded[0]);
    }

    /** Steps a test takes, e.g. while the fuel API can't be reached (withoutServer). */
    public interface Steps {
        void run() throws Exception;
    }

    /** Takes these steps while the fuel API can't be reached; the app must not crash. */
    public static void withoutServer(Steps steps) throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        System.setProperty(FuelApiServer.PROPERTY, "http://127.0.0.1:1/");
        try {
            ShadowToast.reset();
            steps.run();
        } finally {
            FuelApiServer.start();
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        if (!uncaught.isEmpty()) {
            throw new AssertionError("crashed: " + uncaught);
        }
    }
}
