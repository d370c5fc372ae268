package au.gov.pelvedex.onegov.fuelcheckapp;

import android.graphics.Interpolator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeInterpolator;

/**
 * The host's android.graphics.Interpolator as on a device, where Robolectric's legacy graphics
 * leave its native part out: key frames (a time and values each) and the values at a time, linear
 * between two frames, frozen before the first (FREEZE_START) and after the last (FREEZE_END).
 * Without it timeToValues never ends (always NORMAL), so a view's scroll bars, awakened when its
 * window shows, fade for ever: each frame invalidates the next and the main looper never idles.
 * Native graphics keep Robolectric's own shadow. Registered for every test in robolectric.properties.
 */
@Implements(value = Interpolator.class, shadowPicker = KeyFrameInterpolator.Picker.class, isInAndroidSdk = false)
public class KeyFrameInterpolator {

    private static final int NORMAL = 0;
    private static final int FREEZE_START = 1;
    private static final int FREEZE_END = 2;

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Frames> INSTANCES = new ConcurrentHashMap<>();

    /** The key frames of one interpolator, in ascending time. */
    private static final class Frames {
        final int valueCount;
        final int[] times;
        final float[][] values;

        Frames(int valueCount, int frameCount) {
            this.valueCount = valueCount;
            times = new int[frameCount];
            values = new float[frameCount][valueCount];
        }
    }

    @Implementation
    protected static long nativeConstructor(int valueCount, int frameCount) {
        long handle = NEXT.getAndIncrement();
        INSTANCES.put(handle, new Frames(valueCount, frameCount));
        return handle;
    }

    @Implementation
    protected static void nativeDestructor(long handle) {
        INSTANCES.remove(handle);
    }

    @Implementation
    protected static void nativeReset(long handle, int valueCount, int frameCount) {
        INSTANCES.put(handle, new Frames(valueCount, frameCount));
    }

    @Implementation
    protected static void nativeSetKeyFrame(long handle, int index, int msec, float[] values, float[] blend) {
        Frames frames = INSTANCES.get(handle);
        frames.times[index] = msec;
        if (values != null) {
            System.arraycopy(values, 0, frames.values[index], 0, frames.valueCount);
        }
    }

    @Implementation
    protected static int nativeTimeToValues(long handle, int msec, float[] values) {
        Frames frames = INSTANCES.get(handle);
        int last = frames.times.length - 1;
        if (msec <= frames.times[0]) {
            copy(frames.values[0], values);
            return FREEZE_START;
        }
        if (msec >= frames.times[last]) {
            copy(frames.values[last], values);
            return FREEZE_END;
        }
        int next = 1;
        while (frames.times[next] <= msec) {
            next++;
        }
        float t = (float) (msec - frames.times[next - 1]) / (frames.times[next] - frames.times[next - 1]);
        if (values != null) {
            for (int i = 0; i < frames.valueCount; i++) {
                float from = frames.values[next - 1][i];
                values[i] = from + (frames.values[next][i] - from) * t;
            }
        }
        return NORMAL;
    }

    private static void copy(float[] from, float[] to) {
        if (to != null) {
            System.arraycopy(from, 0, to, 0, from.length);
        }
    }

    /** This shadow under legacy graphics, Robolectric's own under native graphics. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(KeyFrameInterpolator.class, ShadowNativeInterpolator.class);
        }
    }
}
