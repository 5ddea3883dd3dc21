/*
 * Holds the views of an exit confirmation dialog so callers reach them as typed fields instead of
 * repeated lookups. The constructor only stores the references it is given, and getRoot hands back
 * the root so the dialog can show it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_back, the exit confirmation dialog.
 */
public final class DialogBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPopupCloseAppAds;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final View viewDivider;

  /**
   * Stores each argument as given. No lookup or null check happens here, so the caller must pass
   * the matching views.
   */
  public DialogBackBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPopupCloseAppAds, @NonNull TextView tvCancel, @NonNull TextView tvExit, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flPopupCloseAppAds = flPopupCloseAppAds;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
