/*
 * ViewPager2 page transformer driven only by the page's position.
 */
package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Fades a page out as it moves away from the centre; fully transparent one page away.
 */
public final class FadePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position -0.4 gives alpha 0.6. Beyond one page, for example at 1.5, max holds the alpha
        // at 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
