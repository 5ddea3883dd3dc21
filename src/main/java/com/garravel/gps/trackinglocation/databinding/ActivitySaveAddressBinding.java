/*
 * Holds the views of R.layout.activity_save_address: a RelativeLayout root plus six named
 * descendants, among them a RecyclerView and three ImageViews. inflate always inflates without
 * attaching and hands the root to bind. bind finds each id in order and builds the instance only
 * when every one is present; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

public final class ActivitySaveAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are filled once by the constructor and are non-null whenever the object exists,
   * since bind checks each one first.
   */
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView rclListSaveAddress;

  @NonNull
  public final RelativeLayout rlAds;

  private ActivitySaveAddressBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frAds,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivSelect,
      @NonNull RecyclerView rclListSaveAddress, @NonNull RelativeLayout rlAds) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.rclListSaveAddress = rclListSaveAddress;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind gets the inflated root and not parent; a
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_save_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveAddressBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // On the first null lookup, break skips the constructor call, and id still names the failed
    // view. For instance, a layout lacking rcl_list_save_address passes the first four checks and
    // reports that id.
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rcl_list_save_address;
      RecyclerView rclListSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (rclListSaveAddress == null) {
        break missingId;
      }

      id = R.id.rl_ads;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all six views are found.
      return new ActivitySaveAddressBinding((RelativeLayout) rootView, frAds, ivBack, ivDelete,
          ivSelect, rclListSaveAddress, rlAds);
    }
    // Resources.getResourceName maps the id back to its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
