/*
 * Hands window insets to a DrawerLayout together with a flag that says whether the top system
 * inset is positive. The layout skips drawing when there is no such inset and no background. The
 * listener then requests a new layout and consumes the system insets.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    public DrawerInsetsListener(DrawerLayout drawerLayout) {}

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean inset = true;
        if (insets.getSystemWindowInsetTop() <= 0) {
            inset = false;
        }
        drawerLayout.M = insets;
        drawerLayout.N = inset;
        drawerLayout.setWillNotDraw(!inset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
