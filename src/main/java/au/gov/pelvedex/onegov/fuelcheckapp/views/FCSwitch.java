/*
 * A switch widget that, when built from layout attributes, replaces its track tint with the colour
 * state list in switch_track_color.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

public class FCSwitch extends SwitchCompat {

    public FCSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTrackTintList(getResources().getColorStateList(R.color.switch_track_color));
    }
}
