/*
 * Keeps three typed views and the root of an alerts screen. The constructor stores them as given,
 * and getRoot returns the root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_notifi (layout 0x7f0c0027), looked up by NotifiActivity.setBinding: the
 * native-ad frame (fr_ads), the back icon (iv_back) and the alert list (rcv_notification).
 */
public final class NotifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final ImageView backButton;

  /**
   * Stored without an adapter or layout manager. A RecyclerView shows no rows until its user sets
   * both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public NotifiBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout nativeAdFrame,
      @NonNull ImageView backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nativeAdFrame = nativeAdFrame;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
