/*
 * Wraps the views of the layout_type_map layout in one holder of final fields. Either inflate
 * method builds the view tree and passes its root to bind. bind looks up fourteen required
 * children by id, casts the root to RelativeLayout and hands everything to the constructor. A
 * missing id stops bind with an exception naming that id, so a binding never holds a null view.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Fields are set once in the constructor and never reassigned, so a binding stays tied to the one
 * inflated tree it was built from.
 */
public final class LayoutTypeMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseMaptype;

  @NonNull
  public final RoundedImageView ivStroke3D;

  @NonNull
  public final RoundedImageView ivStrokeHybrid;

  @NonNull
  public final RoundedImageView ivStrokeNormal;

  @NonNull
  public final RoundedImageView ivStrokeSatellite;

  @NonNull
  public final RoundedImageView ivStrokeTraffic;

  @NonNull
  public final LinearLayout llMap3D;

  @NonNull
  public final LinearLayout llMapDefault;

  @NonNull
  public final LinearLayout llMapSatellite;

  @NonNull
  public final LinearLayout llMapTopographic;

  @NonNull
  public final LinearLayout llMapTraffic;

  /**
   * Declared as LinearLayout, so the view carrying rl_maptype must be a LinearLayout or a
   * subclass; findChildViewById casts to the declared type and a mismatch fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rlMaptype;

  /**
   * Declared as RelativeLayout; the same type rule as the other fields applies when bind assigns
   * it.
   */
  @NonNull
  public final RelativeLayout tvTitleMapType;

  @NonNull
  public final LinearLayout viewMaptype;

  /**
   * This constructor does no null checks of its own, so a caller other than bind must pass views
   * that are all present.
   */
  public LayoutTypeMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseMaptype,
      @NonNull RoundedImageView ivStroke3D, @NonNull RoundedImageView ivStrokeHybrid,
      @NonNull RoundedImageView ivStrokeNormal, @NonNull RoundedImageView ivStrokeSatellite,
      @NonNull RoundedImageView ivStrokeTraffic, @NonNull LinearLayout llMap3D,
      @NonNull LinearLayout llMapDefault, @NonNull LinearLayout llMapSatellite,
      @NonNull LinearLayout llMapTopographic, @NonNull LinearLayout llMapTraffic,
      @NonNull LinearLayout rlMaptype, @NonNull RelativeLayout tvTitleMapType,
      @NonNull LinearLayout viewMaptype) {
    this.rootView = rootView;
    this.ivCloseMaptype = ivCloseMaptype;
    this.ivStroke3D = ivStroke3D;
    this.ivStrokeHybrid = ivStrokeHybrid;
    this.ivStrokeNormal = ivStrokeNormal;
    this.ivStrokeSatellite = ivStrokeSatellite;
    this.ivStrokeTraffic = ivStrokeTraffic;
    this.llMap3D = llMap3D;
    this.llMapDefault = llMapDefault;
    this.llMapSatellite = llMapSatellite;
    this.llMapTopographic = llMapTopographic;
    this.llMapTraffic = llMapTraffic;
    this.rlMaptype = rlMaptype;
    this.tvTitleMapType = tvTitleMapType;
    this.viewMaptype = viewMaptype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attach is always false here.
    // With attach true, inflate returns the parent, not the layout's root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.layout_type_map, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeMapBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that failed.
    // Lookups run in field order and stop at the first miss: if iv_stroke_hybrid and ll_map_3D
    // were both absent, only iv_stroke_hybrid is reported.
    missingId: {
      id = R.id.iv_close_maptype;
      ImageView ivCloseMaptype = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMaptype == null) {
        break missingId;
      }

      id = R.id.iv_stroke_3D;
      RoundedImageView ivStroke3D = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke3D == null) {
        break missingId;
      }

      id = R.id.iv_stroke_hybrid;
      RoundedImageView ivStrokeHybrid = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeHybrid == null) {
        break missingId;
      }

      id = R.id.iv_stroke_normal;
      RoundedImageView ivStrokeNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeNormal == null) {
        break missingId;
      }

      id = R.id.iv_stroke_Satellite;
      RoundedImageView ivStrokeSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeSatellite == null) {
        break missingId;
      }

      id = R.id.iv_stroke_Traffic;
      RoundedImageView ivStrokeTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeTraffic == null) {
        break missingId;
      }

      id = R.id.ll_map_3D;
      LinearLayout llMap3D = ViewBindings.findChildViewById(rootView, id);
      if (llMap3D == null) {
        break missingId;
      }

      id = R.id.ll_map_Default;
      LinearLayout llMapDefault = ViewBindings.findChildViewById(rootView, id);
      if (llMapDefault == null) {
        break missingId;
      }

      id = R.id.ll_map_Satellite;
      LinearLayout llMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (llMapSatellite == null) {
        break missingId;
      }

      id = R.id.ll_map_Topographic;
      LinearLayout llMapTopographic = ViewBindings.findChildViewById(rootView, id);
      if (llMapTopographic == null) {
        break missingId;
      }

      id = R.id.ll_map_Traffic;
      LinearLayout llMapTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llMapTraffic == null) {
        break missingId;
      }

      id = R.id.rl_maptype;
      LinearLayout rlMaptype = ViewBindings.findChildViewById(rootView, id);
      if (rlMaptype == null) {
        break missingId;
      }

      id = R.id.tv_title_map_type;
      RelativeLayout tvTitleMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMapType == null) {
        break missingId;
      }

      id = R.id.view_maptype;
      LinearLayout viewMaptype = ViewBindings.findChildViewById(rootView, id);
      if (viewMaptype == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view. The cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new LayoutTypeMapBinding((RelativeLayout) rootView, ivCloseMaptype, ivStroke3D,
          ivStrokeHybrid, ivStrokeNormal, ivStrokeSatellite, ivStrokeTraffic, llMap3D, llMapDefault,
          llMapSatellite, llMapTopographic, llMapTraffic, rlMaptype, tvTitleMapType, viewMaptype);
    }
    // getResourceName turns the int id into its full name, such as the package followed by
    // ":id/iv_close_maptype", so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
