// Stand-in for Google Maps (com.google.android.gms.maps.MapView): the maps SDK needs Google Play
// services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holding a GoogleMap. The host forwards its lifecycle: onCreate makes the map (a plain
 * view that draws the lines and markers on a blank background), getMapAsync hands it over on the
 * main looper, onDestroy drops it.
 */
public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * savedInstanceState is ignored in this stub, so no map state comes back when the view is
     * recreated, unlike the Maps SDK, which restores it from the bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (map != null || destroyed) {
            return;
        }
        Surface surface = new Surface(getContext());
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new GoogleMap(surface);
        surface.map = map;
        for (OnMapReadyCallback callback : pending) {
            deliver(callback);
        }
        pending.clear();
    }

    /**
     * The callback gets the map on the main looper, once onCreate has run (right away if it has).
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        Preconditions.checkMainThread("getMapAsync() must be called on the main thread");
        Preconditions.checkNotNull(callback, "callback must not be null.");
        if (map != null) {
            deliver(callback);
        } else if (!destroyed) {
            pending.add(callback);
        }
    }

    /**
     * Empty in this stub, as are onPause and onLowMemory, unlike the Maps SDK, where these pass
     * the host's lifecycle on to the map so that it resumes, pauses or frees memory.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        pending.clear();
        if (map != null) {
            map.clear();
            map = null;
            removeAllViews();
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap ready = map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (map == ready) {
                    callback.onMapReady(ready);
                }
            }
        });
    }

    /** Width and height in pixels of a marker's icon (a default pin when it has none). */
    static float[] iconSize(MarkerOptions options, float density) {
        BitmapDescriptor icon = options.getIcon();
        if (icon != null) {
            Bitmap bitmap = icon.getBitmap();
            return new float[] {bitmap.getWidth(), bitmap.getHeight()};
        }
        return new float[] {24 * density, 36 * density};
    }

    /** The map's own view: draws the lines, the markers and the zoom buttons and takes taps. */
    static final class Surface extends View {
        GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX;
        private float downY;

        Surface(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(0xE8, 0xE6, 0xE1));
            if (map == null) {
                return;
            }
            float density = map.density();
            Projection projection = map.getProjection();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (PolylineOptions line : new ArrayList<>(map.polylines)) {
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                Point last = null;
                for (LatLng point : line.getPoints()) {
                    Point at = projection.toScreenLocation(point);
                    if (last != null) {
                        canvas.drawLine(last.x, last.y, at.x, at.y, paint);
                    }
                    last = at;
                }
            }
            paint.setStyle(Paint.Style.FILL);
            for (MarkerOptions options : new ArrayList<>(map.markerOptions)) {
                Point at = projection.toScreenLocation(options.getPosition());
                float[] size = iconSize(options, density);
                float left = at.x - options.getAnchorU() * size[0];
                float top = at.y - options.getAnchorV() * size[1];
                if (options.getIcon() != null) {
                    canvas.drawBitmap(options.getIcon().getBitmap(), left, top, paint);
                } else {
                    paint.setColor(Color.rgb(0xEA, 0x43, 0x35));
                    canvas.drawCircle(left + size[0] / 2, top + size[0] / 2, size[0] / 2, paint);
                    canvas.drawRect(left + size[0] / 2 - density, top + size[0] / 2,
                            left + size[0] / 2 + density, top + size[1], paint);
                }
            }
            if (map.getUiSettings().zoomControlsEnabled) {
                float[][] buttons = zoomButtons(density);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(24 * density);
                for (int i = 0; i < 2; i++) {
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(buttons[i][0], buttons[i][1], buttons[i][2], buttons[i][3], paint);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(i == 0 ? "+" : "-", (buttons[i][0] + buttons[i][2]) / 2,
                            buttons[i][3] - 10 * density, paint);
                }
            }
        }

        /** The zoom-in and zoom-out buttons, bottom right: left, top, right, bottom. */
        private float[][] zoomButtons(float density) {
            float size = 40 * density;
            float right = getWidth() - 12 * density;
            float bottom = getHeight() - 24 * density;
            return new float[][] {
                    {right - size, bottom - 2 * size, right, bottom - size},
                    {right - size, bottom - size, right, bottom}};
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (map == null) {
                return false;
            }
            // Only taps are recognised in this stub; drags and pinches move nothing, unlike the
            // Maps SDK map, which pans and zooms with these gestures by default.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tapAt(event.getX(), event.getY());
                }
            }
            return true;
        }

        private void tapAt(float x, float y) {
            if (map.getUiSettings().zoomControlsEnabled) {
                float[][] buttons = zoomButtons(map.density());
                for (int i = 0; i < 2; i++) {
                    if (x >= buttons[i][0] && x <= buttons[i][2] && y >= buttons[i][1]
                            && y <= buttons[i][3]) {
                        map.zoomBy(i == 0 ? 1 : -1);
                        return;
                    }
                }
            }
            map.tap(x, y);
        }
    }
}
