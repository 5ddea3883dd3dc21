/*
 * Gives typed access to the activity_home layout: its root RelativeLayout and thirteen required
 * views below it, including two FrameLayouts, a FragmentContainerView, three ImageViews and five
 * LinearLayouts. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each id in the order the fields are declared and calls the private constructor only if
 * none is missing. A missing view stops the lookups at that point and raises a
 * NullPointerException that names its resource, so only the first absent id is ever reported.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final ImageView ivAvt;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llLocationNear;

  @NonNull
  public final LinearLayout llRealTime;

  @NonNull
  public final LinearLayout llZone;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final View shimmer;

  /**
   * Only bind calls this, and it passes the views in declaration order. Several parameters share a
   * type (five LinearLayouts, three ImageViews), so swapping two of them would still compile but
   * would bind the wrong views.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull FrameLayout frAds, @NonNull FragmentContainerView fragment, @NonNull ImageView ivAvt,
      @NonNull ImageView ivGuide, @NonNull ImageView ivQrCode, @NonNull LinearLayout llAddFriend,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llLocationNear,
      @NonNull LinearLayout llRealTime, @NonNull LinearLayout llZone,
      @NonNull RelativeLayout rlToolbar, @NonNull View shimmer) {
    this.rootView = rootView;
    this.banner = banner;
    this.frAds = frAds;
    this.fragment = fragment;
    this.ivAvt = ivAvt;
    this.ivGuide = ivGuide;
    this.ivQrCode = ivQrCode;
    this.llAddFriend = llAddFriend;
    this.llAddress = llAddress;
    this.llLocationNear = llLocationNear;
    this.llRealTime = llRealTime;
    this.llZone = llZone;
    this.rlToolbar = rlToolbar;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the root has no container-derived
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A supplied parent only supplies layout params, and the
    // manual addView below handles attaching, so the root returned to bind is always the inflated
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent is nullable in general but required whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null check breaks to the end of this block with id naming the view that failed, so the
    // constructor runs only when all thirteen lookups returned a view.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.fragment;
      // The generic lookup casts to FragmentContainerView on assignment, so a view with this id
      // but a different class fails with ClassCastException, not the missing-view error.
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_avt;
      ImageView ivAvt = ViewBindings.findChildViewById(rootView, id);
      if (ivAvt == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_add_friend;
      LinearLayout llAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (llAddFriend == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_location_near;
      LinearLayout llLocationNear = ViewBindings.findChildViewById(rootView, id);
      if (llLocationNear == null) {
        break missingId;
      }

      id = R.id.ll_real_time;
      LinearLayout llRealTime = ViewBindings.findChildViewById(rootView, id);
      if (llRealTime == null) {
        break missingId;
      }

      id = R.id.ll_zone;
      LinearLayout llZone = ViewBindings.findChildViewById(rootView, id);
      if (llZone == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The rootView cast happens only after every lookup has succeeded. If the root is not a
      // RelativeLayout, this throws ClassCastException.
      return new ActivityHomeBinding((RelativeLayout) rootView, banner, frAds, fragment, ivAvt,
          ivGuide, ivQrCode, llAddFriend, llAddress, llLocationNear, llRealTime, llZone, rlToolbar,
          shimmer);
    }
    // Example: with banner and fr_ads present but the view for R.id.fragment absent, id holds
    // R.id.fragment here and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
