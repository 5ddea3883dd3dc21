/*
 * Binds the vertical friend item layout, whose root is a SwipeRevealLayout holding an avatar,
 * phone and select icons, delete and item RelativeLayouts, and name and phone TextViews. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up each child in
 * a fixed order, throws on the first one missing, and exposes the root a second time as the swipe
 * field.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutItemFriendVerBinding implements ViewBinding {
  /**
   * Holds the same object as swipe, since bind fills both from the one root view.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RoundedImageView ivAvt;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final RelativeLayout rlView1;

  /**
   * Set from the root itself rather than a child lookup, so it can never trigger the missing-view
   * error.
   */
  @NonNull
  public final SwipeRevealLayout swipe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private LayoutItemFriendVerBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull RoundedImageView ivAvt, @NonNull ImageView ivPhone, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout layoutDelete, @NonNull RelativeLayout layoutItem,
      @NonNull RelativeLayout rlView1, @NonNull SwipeRevealLayout swipe, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvt = ivAvt;
    this.ivPhone = ivPhone;
    this.ivSelect = ivSelect;
    this.layoutDelete = layoutDelete;
    this.layoutItem = layoutItem;
    this.rlView1 = rlView1;
    this.swipe = swipe;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @NonNull
  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFriendVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFriendVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only provides layout params, and a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_item_friend_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFriendVerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Every lookup stores its ID first, so breaking out of this block reports the exact view that
    // was absent.
    missingId: {
      id = R.id.iv_avt;
      RoundedImageView ivAvt = ViewBindings.findChildViewById(rootView, id);
      if (ivAvt == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_item;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.rl_view1;
      RelativeLayout rlView1 = ViewBindings.findChildViewById(rootView, id);
      if (rlView1 == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // SwipeRevealLayout throws ClassCastException at this step, before tv_name is searched.
      SwipeRevealLayout swipe = (SwipeRevealLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipe, so getRoot() and swipe
      // return the same view.
      return new LayoutItemFriendVerBinding((SwipeRevealLayout) rootView, ivAvt, ivPhone, ivSelect,
          layoutDelete, layoutItem, rlView1, swipe, tvName, tvPhone);
    }
    // For example, when the six lookups up to rl_view1 succeed but tv_name is absent, id holds
    // R.id.tv_name and the exception names it, and tv_phone is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
