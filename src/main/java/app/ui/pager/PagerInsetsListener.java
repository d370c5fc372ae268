/*
 * Passes a ViewPager's incoming n0_2 through b0_2.k and returns the result unchanged when g() is
 * true on it. Otherwise, each side is lowered to the smallest value any child's b0_2.c result
 * reports, and h() of those four numbers is returned.
 */
package app.ui.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import l0.b0_2;
import l0.n0_2;
import l0.r_2;

public class PagerInsetsListener implements r_2 {

    public final ViewPager pager;
    /**
     * Scratch rectangle reused across calls. Each call reseeds all four sides before the loop, so
     * nothing carries over between calls.
     */
    public final Rect insets;
    
    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }

    @Override
    public n0_2 a(View view, n0_2 insets) {
        n0_2 defaultInsets = b0_2.k(view, insets);
        if (defaultInsets.g()) {
            return defaultInsets;
        }

        this.insets.left = defaultInsets.c();
        this.insets.top = defaultInsets.e();
        this.insets.right = defaultInsets.d();
        this.insets.bottom = defaultInsets.b();

        int count = pager.getChildCount();
        // Example: if defaultInsets gives a left of 24 and two children give 24 and 0, left ends
        // at 0. With no children, the seeded values pass through unchanged.
        for (int index = 0; index < count; index++) {
            n0_2 childInsets =
                    b0_2.c(pager.getChildAt(index), defaultInsets);
            this.insets.left = Math.min(
                    childInsets.c(), this.insets.left);
            this.insets.top = Math.min(
                    childInsets.e(), this.insets.top);
            this.insets.right = Math.min(
                    childInsets.d(), this.insets.right);
            this.insets.bottom = Math.min(
                    childInsets.b(), this.insets.bottom);
        }

        return defaultInsets.h(this.insets.left, this.insets.top,
                this.insets.right, this.insets.bottom);
    }
}
