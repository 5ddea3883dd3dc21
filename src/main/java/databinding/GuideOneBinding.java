/*
 * Bundles the views of a guide screen: a banner frame with its shimmer placeholder, next and skip
 * labels, three page indicators and a pager. The constructor stores them as passed, and getRoot
 * returns the screen's root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for activity_guide_one; GuideOneActivity looks the views up itself. indicator1-3 are the
 * three page dots (view_1 to view_3).
 */
public final class GuideOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final View bannerShimmer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final ImageView indicator3;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * All arguments are stored without checks. tvNext and tvSkip are both TextView and the three
   * indicators are all ImageView, so argument order alone decides which label or dot each field
   * holds.
   */
  public GuideOneBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull View bannerShimmer, @NonNull TextView tvNext, @NonNull TextView tvSkip,
      @NonNull ImageView indicator1, @NonNull ImageView indicator2,
      @NonNull ImageView indicator3, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerShimmer = bannerShimmer;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
