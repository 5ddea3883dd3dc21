/*
 * Binds the row built from R.layout.layout_item_zone_alert, holding three ImageViews and two
 * TextViews under a RelativeLayout root. inflate loads that layout and calls bind, which resolves
 * the five children by id in a fixed order and builds the binding only when all are found. The
 * first missing child stops the process with a NullPointerException naming its resource, and later
 * ids are not checked. Callers reach the views through the public final fields.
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

public final class LayoutItemVelviNixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivZone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private LayoutItemVelviNixBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull ImageView ivZone, @NonNull TextView tvAddress,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivZone = ivZone;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVelviNixBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attachment, no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVelviNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is layout_item_zone_alert, so bind expects a view tree from that layout.
    View root = inflater.inflate(R.layout.layout_item_zone_alert, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation; a true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVelviNixBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run as iv_delete, iv_edit, iv_zone, tv_address, tv_name; if iv_zone is absent, the
    // exception reports iv_zone and tv_address is never looked up.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_zone;
      ImageView ivZone = ViewBindings.findChildViewById(rootView, id);
      if (ivZone == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new LayoutItemVelviNixBinding((RelativeLayout) rootView, ivDelete, ivEdit, ivZone,
          tvAddress, tvName);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
