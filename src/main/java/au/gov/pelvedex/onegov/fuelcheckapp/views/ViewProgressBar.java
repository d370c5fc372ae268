/*
 * An indeterminate progress bar whose spinner drawable is tinted white when it is built from
 * layout attributes.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ViewProgressBar extends ProgressBar {
    public ViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        getIndeterminateDrawable().setTint(Color.WHITE);
    }
}
