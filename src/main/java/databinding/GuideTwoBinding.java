/*
 * Bundles the views of a second guide screen: a banner frame with its shimmer placeholder, a back
 * icon and six feature labels. Nothing is computed; the constructor stores the views and getRoot
 * returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_guide_two; GuideTwoActivity looks the views up itself.
 */
public final class GuideTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final View bannerShimmer;

  /**
   * tvFeature1 to tvFeature6 are separate fields, not an array, so code that fills them one by one
   * must touch all six.
   */
  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFeature2;

  @NonNull
  public final TextView tvFeature3;

  @NonNull
  public final TextView tvFeature4;

  @NonNull
  public final TextView tvFeature5;

  @NonNull
  public final TextView tvFeature6;

  /**
   * The six feature labels arrive as consecutive TextView parameters. Passing them out of order
   * compiles but shows each feature text in the wrong label.
   */
  public GuideTwoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner, @NonNull ImageView imgBack, @NonNull View bannerShimmer, @NonNull TextView tvFeature1, @NonNull TextView tvFeature2, @NonNull TextView tvFeature3, @NonNull TextView tvFeature4, @NonNull TextView tvFeature5, @NonNull TextView tvFeature6) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgBack = imgBack;
    this.bannerShimmer = bannerShimmer;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeature4 = tvFeature4;
    this.tvFeature5 = tvFeature5;
    this.tvFeature6 = tvFeature6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
