/*
 * Gives callers a typed handle on the root RelativeLayout of the safe marker layout, built either
 * by inflating that layout or by wrapping an existing view. Each inflate call goes through bind,
 * which null-checks the root and casts it; there are no child views to look up.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garravel.gps.trackinglocation.R;

public final class LayoutCustomMarkerSafeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutCustomMarkerSafeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMarkerSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomMarkerSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows layout params from parent, and the
    // explicit addView below controls attaching.
    View root = inflater.inflate(R.layout.layout_custom_marker_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMarkerSafeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new LayoutCustomMarkerSafeBinding((RelativeLayout) rootView);
  }
}
