package au.gov.pelvedex.onegov.fuelcheckapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.fuelapi.FuelApiServer;

/**
 * The program's start (README, "Start the program"): the fuel API stand-in starts on this machine,
 * the manifest's launcher intent is resolved and its activity started in Robolectric, and every
 * activity the app starts after it is started in turn. After each step the main looper runs (its
 * clock kept with real time) until the screen stops changing, then the screen's visible text is
 * printed and, where Robolectric's native graphics run, a PNG of it is written to target/screens.
 * The system property "clicks" lists steps separated by ';': a view's visible text or @id name to
 * tap, "type:@id=text" to type into a field, or "back". Not a test: surefire runs it only when
 * asked (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    private static final long QUIET_MS = 1500;
    private static final long MAX_MS = 30000;

    private final List<Activity> activities = new ArrayList<>();
    private int screen;
    private String lastToast;

    @Test
    public void start() throws Exception {
        FuelApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        launch(launcher);
        show("start");
        String clicks = System.getProperty("clicks", "");
        for (String step : clicks.split(";")) {
            if (!step.trim().isEmpty()) {
                perform(step.trim());
                show(step.trim());
            }
        }
    }

    private void launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null || !target.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("  -> leaves the app: " + intent);
                return;
            }
            intent.setClassName(app, target.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activities.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    private Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing() && !activities.get(i).isDestroyed()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper with real time until nothing new happens for QUIET_MS. */
    private void settle() throws Exception {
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

    private void show(String step) throws Exception {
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
    private String text() {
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
        if (view.getVisibility() != View.VISIBLE) {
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

    private void perform(String step) {
        Activity activity = current();
        if (step.equalsIgnoreCase("back")) {
            activity.onBackPressed();
            return;
        }
        if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((TextView) find(parts[0])).setText(parts[1]);
            return;
        }
        View view = find(step);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + step);
        }
        view.performClick();
    }

    /** A view shown by the dialog or the activity, by "@id" name or by its visible text. */
    private View find(String key) {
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
