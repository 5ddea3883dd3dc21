/*
 * Wraps the views of R.layout.activity_request_permission in one object whose public final fields
 * hold thirteen named descendants of a RelativeLayout root. Both inflate overloads funnel into
 * bind. bind looks up every id in a fixed order under the root and calls the private constructor
 * only when all are found, so a caller never receives a partly filled instance. A missing view
 * ends the lookup with a NullPointerException naming its resource, and a root that is not a
 * RelativeLayout fails at the cast. The four RelativeLayout buttons pair with four SwitchCompat
 * fields that carry the same suffixes.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

public final class ActivityRequestPermissionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is assigned once in the constructor and is never null, because
   * bind constructs the object only after all lookups succeed.
   */
  @NonNull
  public final RelativeLayout btnAllowPermission;

  @NonNull
  public final RelativeLayout btnAllowPermissionCamera;

  @NonNull
  public final RelativeLayout btnAllowPermissionNotifi;

  @NonNull
  public final RelativeLayout btnAllowPermissionStorage;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView logoApp;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SwitchCompat swPermission;

  @NonNull
  public final SwitchCompat swPermissionCamera;

  @NonNull
  public final SwitchCompat swPermissionNotifi;

  @NonNull
  public final SwitchCompat swPermissionStorage;

  @NonNull
  public final TextView txtGo;

  @NonNull
  public final TextView txtRequire;

  /**
   * Private so that bind is the only way to create an instance; it stores the references and
   * performs no checks of its own.
   */
  private ActivityRequestPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAllowPermission,
      @NonNull RelativeLayout btnAllowPermissionCamera,
      @NonNull RelativeLayout btnAllowPermissionNotifi,
      @NonNull RelativeLayout btnAllowPermissionStorage, @NonNull FrameLayout frAds,
      @NonNull ImageView logoApp, @NonNull RelativeLayout rlTop,
      @NonNull SwitchCompat swPermission, @NonNull SwitchCompat swPermissionCamera,
      @NonNull SwitchCompat swPermissionNotifi, @NonNull SwitchCompat swPermissionStorage,
      @NonNull TextView txtGo, @NonNull TextView txtRequire) {
    this.rootView = rootView;
    this.btnAllowPermission = btnAllowPermission;
    this.btnAllowPermissionCamera = btnAllowPermissionCamera;
    this.btnAllowPermissionNotifi = btnAllowPermissionNotifi;
    this.btnAllowPermissionStorage = btnAllowPermissionStorage;
    this.frAds = frAds;
    this.logoApp = logoApp;
    this.rlTop = rlTop;
    this.swPermission = swPermission;
    this.swPermissionCamera = swPermissionCamera;
    this.swPermissionNotifi = swPermissionNotifi;
    this.swPermissionStorage = swPermissionStorage;
    this.txtGo = txtGo;
    this.txtRequire = txtRequire;
  }

  /**
   * Returns the same RelativeLayout that bind cast and stored, narrowing ViewBinding's View return
   * type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout
   * parameters from one and stays detached.
   */
  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching is done by hand below so that bind receives the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPermissionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // In this labeled block, each lookup stores its id in id before searching, so a break leaves
    // id holding the id that failed, and reaching the return means every view was found. For
    // example, if swPermissionCamera is absent, the first eight lookups pass and id is
    // R.id.swPermissionCamera when control jumps past the block.
    missingId: {
      id = R.id.btn_allow_permission;
      RelativeLayout btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermission == null) {
        break missingId;
      }

      id = R.id.btn_allow_permission_camera;
      RelativeLayout btnAllowPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionCamera == null) {
        break missingId;
      }

      id = R.id.btn_allow_permission_notifi;
      RelativeLayout btnAllowPermissionNotifi = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionNotifi == null) {
        break missingId;
      }

      id = R.id.btn_allow_permission_storage;
      RelativeLayout btnAllowPermissionStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionStorage == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.logo_app;
      ImageView logoApp = ViewBindings.findChildViewById(rootView, id);
      if (logoApp == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.swPermission;
      SwitchCompat swPermission = ViewBindings.findChildViewById(rootView, id);
      if (swPermission == null) {
        break missingId;
      }

      id = R.id.swPermissionCamera;
      SwitchCompat swPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (swPermissionCamera == null) {
        break missingId;
      }

      id = R.id.swPermissionNotifi;
      SwitchCompat swPermissionNotifi = ViewBindings.findChildViewById(rootView, id);
      if (swPermissionNotifi == null) {
        break missingId;
      }

      id = R.id.swPermissionStorage;
      SwitchCompat swPermissionStorage = ViewBindings.findChildViewById(rootView, id);
      if (swPermissionStorage == null) {
        break missingId;
      }

      id = R.id.txtGo;
      TextView txtGo = ViewBindings.findChildViewById(rootView, id);
      if (txtGo == null) {
        break missingId;
      }

      id = R.id.txt_require;
      TextView txtRequire = ViewBindings.findChildViewById(rootView, id);
      if (txtRequire == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityRequestPermissionBinding((RelativeLayout) rootView, btnAllowPermission,
          btnAllowPermissionCamera, btnAllowPermissionNotifi, btnAllowPermissionStorage, frAds,
          logoApp, rlTop, swPermission, swPermissionCamera, swPermissionNotifi, swPermissionStorage,
          txtGo, txtRequire);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
