/*
 * Keeps the permission screen's views in final fields, set once by the constructor and never
 * reassigned. Nothing is checked on construction, so the @NonNull marks hold only if the caller
 * passes real views. getRoot exposes the outer RelativeLayout, the only field that stays private.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_request_permission as RequestPermissionActivity reads it (the activity looks
 * the views up itself): four permission rows with their switches, the ad frame and Go/Skip.
 */
public final class RequestPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final RelativeLayout rlUsage;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final SwitchCompat swLocation;

  @NonNull
  public final SwitchCompat swCamera;

  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final SwitchCompat swUsage;

  @NonNull
  public final TextView txtGo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtSkip;

  /**
   * Parameters come in groups of one type: four RelativeLayout rows, the FrameLayout, four
   * SwitchCompat switches, then three TextViews. Within a group the slots follow location, camera,
   * notification, usage (or Go, title, Skip). A swap inside a group compiles but wires the wrong
   * view.
   */
  public RequestPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlNotification, @NonNull RelativeLayout rlUsage,
      @NonNull FrameLayout frAds, @NonNull SwitchCompat swLocation,
      @NonNull SwitchCompat swCamera, @NonNull SwitchCompat swNotification,
      @NonNull SwitchCompat swUsage, @NonNull TextView txtGo, @NonNull TextView txtTitle,
      @NonNull TextView txtSkip) {
    // Only references are stored, so the binding and the layout share the same view objects.
    this.rootView = rootView;
    this.rlLocation = rlLocation;
    this.rlCamera = rlCamera;
    this.rlNotification = rlNotification;
    this.rlUsage = rlUsage;
    this.frAds = frAds;
    this.swLocation = swLocation;
    this.swCamera = swCamera;
    this.swNotification = swNotification;
    this.swUsage = swUsage;
    this.txtGo = txtGo;
    this.txtTitle = txtTitle;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
