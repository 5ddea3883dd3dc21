/*
 * Keeps final references to the views of one screen under a LinearLayout root: an ImageView, four
 * TextViews and a FrameLayout, all passed into the constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_uninstall: the back icon (btnBack), the three "keep the app" options, the
 * continue button and the ad frame.
 */
public final class ActivityUninstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnContinue;

  /**
   * These option views are TextViews rather than CheckBoxes, so any checked state must be kept
   * outside this class.
   */
  @NonNull
  public final TextView cbDoesntShare;

  @NonNull
  public final TextView cbBattery;

  @NonNull
  public final TextView cbMoreConvenient;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Argument order must match the field list. The four TextViews share a type, so a mix-up still
   * compiles.
   */
  public ActivityUninstallBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnContinue, @NonNull TextView cbDoesntShare, @NonNull TextView cbBattery, @NonNull TextView cbMoreConvenient, @NonNull FrameLayout frAds) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.cbDoesntShare = cbDoesntShare;
    this.cbBattery = cbBattery;
    this.cbMoreConvenient = cbMoreConvenient;
    this.frAds = frAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
