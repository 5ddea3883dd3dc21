/*
 * Binds the location and notification permission dialog layout, exposing its two allow buttons,
 * their two SwitchCompat toggles, a close icon and a RelativeLayout as final fields. inflate
 * creates the view tree from the layout resource, optionally attaches it to a parent and hands the
 * root to bind. bind resolves the six children in a fixed order and throws on the first one
 * absent, so a binding only exists with every field set.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

public final class LayoutDialogPermissionLocationNotifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAllowPermission;

  @NonNull
  public final RelativeLayout btnAllowPermissionNotifi;

  @NonNull
  public final ImageView ivCloseInfo;

  @NonNull
  public final SwitchCompat swPermission;

  @NonNull
  public final SwitchCompat swPermissionNotifi;

  @NonNull
  public final RelativeLayout tvTitleMapType;

  /**
   * Private so that bind is the only way in; by the time bind calls this constructor it has
   * already checked every argument for null.
   */
  private LayoutDialogPermissionLocationNotifiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAllowPermission,
      @NonNull RelativeLayout btnAllowPermissionNotifi, @NonNull ImageView ivCloseInfo,
      @NonNull SwitchCompat swPermission, @NonNull SwitchCompat swPermissionNotifi,
      @NonNull RelativeLayout tvTitleMapType) {
    this.rootView = rootView;
    this.btnAllowPermission = btnAllowPermission;
    this.btnAllowPermissionNotifi = btnAllowPermissionNotifi;
    this.ivCloseInfo = ivCloseInfo;
    this.swPermission = swPermission;
    this.swPermissionNotifi = swPermissionNotifi;
    this.tvTitleMapType = tvTitleMapType;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPermissionLocationNotifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPermissionLocationNotifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: the parent only supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_dialog_permission_location_notifi, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPermissionLocationNotifiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error path, with id
    // set to the view that was not found.
    missingId: {
      id = R.id.btn_allow_permission;
      RelativeLayout btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermission == null) {
        break missingId;
      }

      id = R.id.btn_allow_permission_notifi;
      RelativeLayout btnAllowPermissionNotifi = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionNotifi == null) {
        break missingId;
      }

      id = R.id.iv_close_info;
      ImageView ivCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInfo == null) {
        break missingId;
      }

      id = R.id.swPermission;
      SwitchCompat swPermission = ViewBindings.findChildViewById(rootView, id);
      if (swPermission == null) {
        break missingId;
      }

      id = R.id.swPermissionNotifi;
      SwitchCompat swPermissionNotifi = ViewBindings.findChildViewById(rootView, id);
      if (swPermissionNotifi == null) {
        break missingId;
      }

      id = R.id.tv_title_map_type;
      RelativeLayout tvTitleMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMapType == null) {
        break missingId;
      }

      return new LayoutDialogPermissionLocationNotifiBinding((RelativeLayout) rootView,
          btnAllowPermission, btnAllowPermissionNotifi, ivCloseInfo, swPermission,
          swPermissionNotifi, tvTitleMapType);
    }
    // For example, if the three lookups before swPermission succeed but swPermission comes back
    // null, id equals R.id.swPermission and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
