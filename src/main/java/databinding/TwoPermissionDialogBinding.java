/*
 * Holds the views of a two-button permission dialog, plus an int tag telling which layout variant
 * they came from. The constructor stores nine views and the tag, then fills nine alias fields from
 * five of those views, so each dialog can read them under its own names.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by dialog_permission2 (location, notification) and dialog_permission_second (camera,
 * storage); classId is 0 for the first and 1 for the second. The dialogs read the views under several
 * names: allowFirst is buttonOne/firstText, allowSecond is buttonTwo/secondText/tvAllowSecond, frAds
 * is adContainer/container, tvTitle is messageView and ivIcon is iconView.
 */
public final class TwoPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final TextView allowFirst;

  @NonNull
  public final TextView allowSecond;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Set from its own parameter, separate from rootView, which getRoot returns. The two hold the
   * same object only if the caller passes the same view twice.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored as given with no range check. The constructor accepts any int, so callers that branch
   * on it must handle values other than 0 and 1 themselves.
   */
  public final int classId;

  @NonNull
  public final TextView buttonOne;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView buttonTwo;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvAllowSecond;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ImageView iconView;

  public TwoPermissionDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnClose, @NonNull TextView allowFirst, @NonNull TextView allowSecond, @NonNull FrameLayout frAds, @NonNull ImageView ivIcon, @NonNull LinearLayout llContent, @NonNull RelativeLayout root, @NonNull TextView tvTitle, int classId) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.allowFirst = allowFirst;
    this.allowSecond = allowSecond;
    this.frAds = frAds;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.root = root;
    this.tvTitle = tvTitle;
    this.classId = classId;
    this.buttonOne = allowFirst;
    this.firstText = allowFirst;
    // allowSecond gets three aliases. For example, disabling buttonTwo also disables secondText
    // and tvAllowSecond, since all three are one TextView.
    this.buttonTwo = allowSecond;
    this.secondText = allowSecond;
    this.tvAllowSecond = allowSecond;
    this.adContainer = frAds;
    this.container = frAds;
    this.messageView = tvTitle;
    this.iconView = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
