/*
 * Gives callers a typed handle on the root RelativeLayout of the danger marker layout, built
 * either by inflating that layout or by wrapping a view that already exists. Both inflate
 * overloads end in bind, which only null-checks and casts the root because this layout exposes no
 * child views.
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

public final class LayoutCustomMarkerDangerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutCustomMarkerDangerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMarkerDangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomMarkerDangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_custom_marker_danger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMarkerDangerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RelativeLayout.
    return new LayoutCustomMarkerDangerBinding((RelativeLayout) rootView);
  }
}
