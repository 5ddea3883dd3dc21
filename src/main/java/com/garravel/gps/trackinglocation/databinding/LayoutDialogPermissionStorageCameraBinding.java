/*
 * Binds the storage and camera permission dialog layout: a RelativeLayout root with camera and
 * storage allow buttons, a SwitchCompat for each, a close icon and a RelativeLayout, all exposed
 * as final fields. Both inflate overloads create the view tree from the layout resource and pass
 * its root to bind. bind fetches the six children one after another, returns a binding only when
 * all six are present, and otherwise throws naming the first missing one.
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

public final class LayoutDialogPermissionStorageCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAllowPermissionCamera;

  @NonNull
  public final RelativeLayout btnAllowPermissionStorage;

  @NonNull
  public final ImageView ivCloseInfo;

  @NonNull
  public final SwitchCompat swPermissionCamera;

  @NonNull
  public final SwitchCompat swPermissionStorage;

  @NonNull
  public final RelativeLayout tvTitleMapType;

  private LayoutDialogPermissionStorageCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAllowPermissionCamera,
      @NonNull RelativeLayout btnAllowPermissionStorage, @NonNull ImageView ivCloseInfo,
      @NonNull SwitchCompat swPermissionCamera, @NonNull SwitchCompat swPermissionStorage,
      @NonNull RelativeLayout tvTitleMapType) {
    this.rootView = rootView;
    this.btnAllowPermissionCamera = btnAllowPermissionCamera;
    this.btnAllowPermissionStorage = btnAllowPermissionStorage;
    this.ivCloseInfo = ivCloseInfo;
    this.swPermissionCamera = swPermissionCamera;
    this.swPermissionStorage = swPermissionStorage;
    this.tvTitleMapType = tvTitleMapType;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPermissionStorageCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPermissionStorageCameraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; parent, when given, only shapes the layout params,
    // and attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.layout_dialog_permission_storage_camera, parent, false);
    // Callers that pass true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPermissionStorageCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step stores the ID it is about to look up before the lookup, so a break leaves id
    // pointing at the view that failed.
    missingId: {
      id = R.id.btn_allow_permission_camera;
      RelativeLayout btnAllowPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionCamera == null) {
        break missingId;
      }

      id = R.id.btn_allow_permission_storage;
      RelativeLayout btnAllowPermissionStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionStorage == null) {
        break missingId;
      }

      id = R.id.iv_close_info;
      ImageView ivCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInfo == null) {
        break missingId;
      }

      id = R.id.swPermissionCamera;
      SwitchCompat swPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (swPermissionCamera == null) {
        break missingId;
      }

      id = R.id.swPermissionStorage;
      SwitchCompat swPermissionStorage = ViewBindings.findChildViewById(rootView, id);
      if (swPermissionStorage == null) {
        break missingId;
      }

      id = R.id.tv_title_map_type;
      RelativeLayout tvTitleMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMapType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a different root type fails with
      // ClassCastException even when every child was found.
      return new LayoutDialogPermissionStorageCameraBinding((RelativeLayout) rootView,
          btnAllowPermissionCamera, btnAllowPermissionStorage, ivCloseInfo, swPermissionCamera,
          swPermissionStorage, tvTitleMapType);
    }
    // If btn_allow_permission_camera is found but btn_allow_permission_storage is not, the lookup
    // chain stops at the second step and the resource name for btn_allow_permission_storage is
    // reported; later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
