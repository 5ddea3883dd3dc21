/*
 * ViewPager2 reports each page change here. The callback writes the shown page back into the guide
 * activity and updates its dots and button text, so currentPage follows every change, whether
 * swiped or set in code.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.ui.guide.GuideOneActivity;

import databinding.GuideOneBinding;

/**
 * Keeps GuideOneActivity.currentPage on the page shown (GuideClickListener reads it), marks the
 * page's dot and puts buttonText on Next on the last page.
 */
public final class GuidePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final GuideOneActivity activity;

    public GuidePageChangeCallback(GuideOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentPage = position;
        GuideOneBinding binding = activity.getBinding();
        // Exactly one dot is selected for positions 0 to 2. Any other position selects none and
        // keeps the Next text.
        binding.indicator1.setSelected(position == 0);
        binding.indicator2.setSelected(position == 1);
        binding.indicator3.setSelected(position == 2);
        binding.tvNext.setText(position == 2 ? activity.getButtonText() : activity.getString(R.string.lb_next));
    }
}
