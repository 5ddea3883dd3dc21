/*
 * Wraps a no-connection screen's root and its retry label. The constructor stores both, and
 * getRoot returns the root, so a caller can attach a retry click handler to the label.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_no_internet.
 */
public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView retryButton;

  public NoInternetBinding(@NonNull RelativeLayout rootView, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
