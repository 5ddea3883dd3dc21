/*
 * Draws one dot per page as plain child views, and rebuilds their background and size on every
 * change of the active index.
 */
package com.garravel.gps.trackinglocation.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The page dots under the intro pages: setIndicatorMaxCount dots, the active one wider and darker.
 */
public class IndicatorView extends LinearLayout {
    private int active;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicatorMaxCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new View(getContext()));
        }
        // Reapplies the stored index so the highlight survives a count change. An index at or past
        // the new count leaves every dot inactive.
        setIndicatorActive(active);
    }

    public void setIndicatorActive(int index) {
        active = index;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setCornerRadius(4 * density);
            dot.setColor(i == index ? Color.parseColor("#1E6FD9") : Color.parseColor("#B8C4D6"));
            // Example at density 2: the active dot is 40 by 16 px and the others are 16 by 16,
            // each with 6 px side margins and an 8 px corner radius.
            LayoutParams params = new LayoutParams((int) ((i == index ? 20 : 8) * density), (int) (8 * density));
            params.setMargins((int) (3 * density), 0, (int) (3 * density), 0);
            View view = getChildAt(i);
            view.setBackground(dot);
            view.setLayoutParams(params);
        }
    }
}
