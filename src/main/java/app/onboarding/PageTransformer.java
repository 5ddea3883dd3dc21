/*
 * Scales pages vertically and fades them by their distance from the centred position, and both
 * modes use the same formula.
 */
package app.onboarding;

import android.view.View;

import com.garravel.gps.trackinglocation.ui.guide.GuideOneActivity;
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity;

import androidx.viewpager2.widget.ViewPager2;

public final class PageTransformer implements ViewPager2.PageTransformer {
    /**
     * Chooses the switch branch; only 0 is distinguished.
     */
    public final int mode;

    public PageTransformer(int mode) {
        this.mode = mode;
    }

    // Shrinks and fades pages as they move away from the centre
    @Override
    public final void transformPage(View page, float position) {
        switch (this.mode) {
            case 0 -> {
                int startPage = GuideOneActivity.START_PAGE;
                float abs = Math.abs(position);
                // Example: position 0 gives scaleY 1 and alpha 1, position 0.5 gives 0.9 and 0.65,
                // and position 1 gives 0.8 and 0.3.
                page.setScaleY(((1 - abs) * 0.2f) + 0.8f);
                page.setAlpha(1.0f - (Math.abs(position) * 0.7f));
            }
            default -> {
                int startPage = IntroActivity.START_PAGE;
                float abs2 = Math.abs(position);
                page.setScaleY(((1 - abs2) * 0.2f) + 0.8f);
                page.setAlpha(1.0f - (Math.abs(position) * 0.7f));
            }
        }
    }
}
