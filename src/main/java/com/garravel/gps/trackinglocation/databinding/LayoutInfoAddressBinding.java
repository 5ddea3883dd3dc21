/*
 * Binds the address info layout, exposing a close icon, a RoundedImageView, two LinearLayout rows,
 * three TextViews and a RelativeLayout on a RelativeLayout root. inflate turns the layout resource
 * into views and passes the root to bind. bind walks the eight child IDs in a fixed order, stops
 * at the first one that cannot be found and throws with its resource name; only when all eight
 * resolve does it build the binding.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutInfoAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseInfo;

  @NonNull
  public final RoundedImageView ivInfo;

  @NonNull
  public final LinearLayout llInfoSave;

  @NonNull
  public final LinearLayout llInfoWay;

  @NonNull
  public final TextView tvContentInfo;

  @NonNull
  public final TextView tvSaveAddress;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final RelativeLayout tvTitleMapType;

  /**
   * Only bind constructs instances, after confirming each child exists, so callers can use every
   * field without null checks.
   */
  private LayoutInfoAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseInfo, @NonNull RoundedImageView ivInfo,
      @NonNull LinearLayout llInfoSave, @NonNull LinearLayout llInfoWay,
      @NonNull TextView tvContentInfo, @NonNull TextView tvSaveAddress,
      @NonNull TextView tvTitleInfo, @NonNull RelativeLayout tvTitleMapType) {
    this.rootView = rootView;
    this.ivCloseInfo = ivCloseInfo;
    this.ivInfo = ivInfo;
    this.llInfoSave = llInfoSave;
    this.llInfoWay = llInfoWay;
    this.tvContentInfo = tvContentInfo;
    this.tvSaveAddress = tvSaveAddress;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTitleMapType = tvTitleMapType;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent-specific layout params
    // without attaching; the attach decision belongs to attachToParent.
    View root = inflater.inflate(R.layout.layout_info_address, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break out of this block jumps past the return to the error lines, carrying the ID of the
    // view that was missing.
    missingId: {
      id = R.id.iv_close_info;
      ImageView ivCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInfo == null) {
        break missingId;
      }

      id = R.id.iv_info;
      // The view found at iv_info must be a RoundedImageView, or the assignment fails with
      // ClassCastException instead of the missing-view error below.
      RoundedImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_info_save;
      LinearLayout llInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSave == null) {
        break missingId;
      }

      id = R.id.ll_info_way;
      LinearLayout llInfoWay = ViewBindings.findChildViewById(rootView, id);
      if (llInfoWay == null) {
        break missingId;
      }

      id = R.id.tv_content_info;
      TextView tvContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_save_address;
      TextView tvSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_map_type;
      RelativeLayout tvTitleMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMapType == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast requires the inflated
      // root to be a RelativeLayout.
      return new LayoutInfoAddressBinding((RelativeLayout) rootView, ivCloseInfo, ivInfo,
          llInfoSave, llInfoWay, tvContentInfo, tvSaveAddress, tvTitleInfo, tvTitleMapType);
    }
    // For example, a layout lacking tv_save_address passes the first five lookups, breaks at the
    // sixth, and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
