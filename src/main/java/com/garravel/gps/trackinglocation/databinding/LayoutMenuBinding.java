/*
 * Exposes sixteen child views of the layout_menu tree: three image views, two text views and
 * eleven RelativeLayouts under a RelativeLayout root. inflate loads the layout and passes the root
 * to bind, which looks up every child by id in field order and builds the binding only when all
 * sixteen are found. The first missing id stops the process with a NullPointerException naming
 * that resource. The class only holds references; callers attach listeners or set text on the
 * fields themselves.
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

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvt;

  @NonNull
  public final ImageView ivCloseMenu;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final RelativeLayout rlLanguage;

  /**
   * Named rlLoaction, matching the rl_loaction id used in bind.
   */
  @NonNull
  public final RelativeLayout rlLoaction;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final RelativeLayout rlRate;

  @NonNull
  public final RelativeLayout rlSaveAddress;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlView1;

  @NonNull
  public final RelativeLayout rlZone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed as RelativeLayout, the same class bind looks up, so it cannot be used as a TextView
   * without a cast.
   */
  @NonNull
  public final RelativeLayout tvTitleMapType;

  /**
   * Parameters follow field order and bind passes them by position, so reordering either list can
   * swap views of the same type without a compile error; exchanging rlPolicy and rlRate, for
   * example, would compile and wire each field to the other's view.
   */
  private LayoutMenuBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivAvt,
      @NonNull ImageView ivCloseMenu, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout layoutInfo, @NonNull RelativeLayout rlFriend,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlLoaction,
      @NonNull RelativeLayout rlPolicy, @NonNull RelativeLayout rlRate,
      @NonNull RelativeLayout rlSaveAddress, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlView1, @NonNull RelativeLayout rlZone, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull RelativeLayout tvTitleMapType) {
    this.rootView = rootView;
    this.ivAvt = ivAvt;
    this.ivCloseMenu = ivCloseMenu;
    this.ivSelect = ivSelect;
    this.layoutInfo = layoutInfo;
    this.rlFriend = rlFriend;
    this.rlLanguage = rlLanguage;
    this.rlLoaction = rlLoaction;
    this.rlPolicy = rlPolicy;
    this.rlRate = rlRate;
    this.rlSaveAddress = rlSaveAddress;
    this.rlShare = rlShare;
    this.rlView1 = rlView1;
    this.rlZone = rlZone;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitleMapType = tvTitleMapType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the menu root itself; attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but a true flag calls addView on it, so it must then be a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Sixteen lookups run in field order and the first failure leaves the block with id naming it,
    // so one exception reports only one absent view even when several are missing.
    missingId: {
      id = R.id.iv_avt;
      // Found views are typed by their variables; a child of another class under this id fails the
      // implicit cast.
      RoundedImageView ivAvt = ViewBindings.findChildViewById(rootView, id);
      if (ivAvt == null) {
        break missingId;
      }

      id = R.id.iv_close_menu;
      ImageView ivCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMenu == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.layout_info;
      // The eleven RelativeLayout lookups below share this pattern; each result is typed by its
      // variable, so a differently typed child with the same id fails the cast.
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.rl_friend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_loaction;
      RelativeLayout rlLoaction = ViewBindings.findChildViewById(rootView, id);
      if (rlLoaction == null) {
        break missingId;
      }

      id = R.id.rl_policy;
      RelativeLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.rl_rate;
      RelativeLayout rlRate = ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }

      id = R.id.rl_save_address;
      RelativeLayout rlSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveAddress == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_view1;
      RelativeLayout rlView1 = ViewBindings.findChildViewById(rootView, id);
      if (rlView1 == null) {
        break missingId;
      }

      id = R.id.rl_zone;
      RelativeLayout rlZone = ViewBindings.findChildViewById(rootView, id);
      if (rlZone == null) {
        break missingId;
      }

      // tv_name is also used by other row layouts, but the search is limited to this root's
      // subtree, so ids shared between layouts do not clash.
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

      id = R.id.tv_title_map_type;
      // Found as a RelativeLayout, in step with the field's declared type.
      RelativeLayout tvTitleMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMapType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast to RelativeLayout, so a
      // root of another class throws ClassCastException.
      return new LayoutMenuBinding((RelativeLayout) rootView, ivAvt, ivCloseMenu, ivSelect,
          layoutInfo, rlFriend, rlLanguage, rlLoaction, rlPolicy, rlRate, rlSaveAddress, rlShare,
          rlView1, rlZone, tvName, tvPhone, tvTitleMapType);
    }
    // The numeric id becomes its full resource name, so the message names the missing view instead
    // of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
