// Stand-in for android-maps-utils (com.google.maps.android.ui.IconGenerator): the real library is
// built against the Google Maps SDK, which needs Google Play services at run time and isn't here.
// Only the members the app calls.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Makes a marker icon from a view. Unlike the real class, which wraps the view in a speech-bubble
 * background, the stand-in draws the view alone, at the size it measures to.
 */
public class IconGenerator {

    private final Context context;
    private View contentView;

    public IconGenerator(Context context) {
        this.context = context;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public Bitmap makeIcon() {
        View view = contentView != null ? contentView : new View(context);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
