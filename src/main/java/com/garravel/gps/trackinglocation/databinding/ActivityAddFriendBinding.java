/*
 * Binds the views of the activity_add_friend layout to typed public fields so callers reach them
 * without repeated ID lookups. Callers either inflate a new hierarchy through one of the inflate
 * overloads, which ends in bind, or pass an already inflated root to bind directly. bind resolves
 * every required child ID in a fixed order and builds the instance only when all are found;
 * otherwise it throws, naming the first absent ID. After that the instance just holds the
 * references.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

/**
 * Instances are immutable, and every view field points into the hierarchy under the root that
 * getRoot returns.
 */
public final class ActivityAddFriendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHideShowCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityAddFriendBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtCode,
      @NonNull FrameLayout frAds, @NonNull ImageView ivBack, @NonNull ImageView ivHideShowCode,
      @NonNull ImageView ivQrCode, @NonNull ScrollView layoutMain,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.frAds = frAds;
    this.ivBack = ivBack;
    this.ivHideShowCode = ivHideShowCode;
    this.ivQrCode = ivQrCode;
    this.layoutMain = layoutMain;
    this.rlToolbar = rlToolbar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy; the caller must add getRoot to a parent or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the
    // returned View as the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break from this block skips the return and leaves id holding the ID that failed, so the
    // code after the block can report it.
    missingId: {
      id = R.id.edt_code;
      // findChildViewById searches only rootView's descendants, and its generic return is cast to
      // EditText, so a view of another class under this ID throws ClassCastException.
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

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

      id = R.id.iv_hide_show_code;
      ImageView ivHideShowCode = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityAddFriendBinding((RelativeLayout) rootView, edtCode, frAds, ivBack,
          ivHideShowCode, ivQrCode, layoutMain, rlToolbar, tvAdd);
    }
    // getResourceName turns the numeric ID into the full "package:id/name" form; if fr_ads alone
    // is missing, the message ends in "id/fr_ads".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
