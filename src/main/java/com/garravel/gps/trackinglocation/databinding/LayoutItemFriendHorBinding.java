/*
 * Binds the horizontal friend item layout, a LinearLayout root with an avatar RoundedImageView, a
 * selection ImageView and a name TextView exposed as final fields. inflate builds the view from
 * the layout resource and passes it to bind. bind resolves the three children in order and throws
 * on the first one missing, so every binding it returns has all three fields set.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutItemFriendHorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvt;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * Kept private so instances come only from bind, which supplies views it has already checked for
   * null.
   */
  private LayoutItemFriendHorBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvt, @NonNull ImageView ivSelect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvt = ivAvt;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFriendHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFriendHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; whether the view joins parent is decided by
    // attachToParent.
    View root = inflater.inflate(R.layout.layout_item_friend_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFriendHorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The label lets any failed lookup jump straight to the error path with id set to the view
    // that was not found.
    missingId: {
      id = R.id.iv_avt;
      RoundedImageView ivAvt = ViewBindings.findChildViewById(rootView, id);
      if (ivAvt == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type fails here with ClassCastException.
      return new LayoutItemFriendHorBinding((LinearLayout) rootView, ivAvt, ivSelect, tvName);
    }
    // If iv_select is missing, iv_avt has already matched, id holds R.id.iv_select, and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
