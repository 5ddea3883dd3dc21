/*
 * Binds the activity_home_map layout: the root RelativeLayout and twenty-four required views,
 * which include an EditText, a FragmentContainerView, a RecyclerView and many RelativeLayouts.
 * inflate builds the view tree and delegates to bind. bind resolves the ids one after another,
 * with a labeled block as the early exit, and builds the binding only when all are present. One
 * field, content, is not looked up at all: it is the root view itself. Any absent id ends the
 * process with a NullPointerException carrying that id's resource name, so a layout change that
 * drops or renames one of these ids breaks every caller of bind.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

public final class ActivityHomeMapBinding implements ViewBinding {
  /**
   * Same object as content: bind assigns both from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  /**
   * Not found by id. bind casts the root to RelativeLayout and stores it here, so content and
   * getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout frBottomSheet;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivIconDrop;

  @NonNull
  public final ImageView ivMyDevice;

  @NonNull
  public final ImageView ivRoutes;

  @NonNull
  public final LinearLayout llLayourDrop;

  @NonNull
  public final LinearLayout llTopSheet;

  @NonNull
  public final RelativeLayout llTypeMap;

  @NonNull
  public final RecyclerView rclListFriend;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDrop;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final RelativeLayout rlLoactionNearby;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlNotifi;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopView1;

  @NonNull
  public final RelativeLayout rlZone;

  @NonNull
  public final View shimmer;

  @NonNull
  public final TextView tvSample;

  /**
   * Positional and private, called only from bind. Fifteen parameters are RelativeLayouts, so the
   * call's argument order must match this list exactly; a swap compiles silently and binds the
   * wrong views.
   */
  private ActivityHomeMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull RelativeLayout content, @NonNull EditText edtSearch,
      @NonNull FrameLayout frBottomSheet, @NonNull FragmentContainerView fragment,
      @NonNull ImageView ivAddFriend, @NonNull ImageView ivIconDrop, @NonNull ImageView ivMyDevice,
      @NonNull ImageView ivRoutes, @NonNull LinearLayout llLayourDrop,
      @NonNull LinearLayout llTopSheet, @NonNull RelativeLayout llTypeMap,
      @NonNull RecyclerView rclListFriend, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlDrop, @NonNull RelativeLayout rlFriend,
      @NonNull RelativeLayout rlLoactionNearby, @NonNull RelativeLayout rlMenu,
      @NonNull RelativeLayout rlNotifi, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTopView1, @NonNull RelativeLayout rlZone, @NonNull View shimmer,
      @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.banner = banner;
    this.content = content;
    this.edtSearch = edtSearch;
    this.frBottomSheet = frBottomSheet;
    this.fragment = fragment;
    this.ivAddFriend = ivAddFriend;
    this.ivIconDrop = ivIconDrop;
    this.ivMyDevice = ivMyDevice;
    this.ivRoutes = ivRoutes;
    this.llLayourDrop = llLayourDrop;
    this.llTopSheet = llTopSheet;
    this.llTypeMap = llTypeMap;
    this.rclListFriend = rclListFriend;
    this.rlBack = rlBack;
    this.rlDrop = rlDrop;
    this.rlFriend = rlFriend;
    this.rlLoactionNearby = rlLoactionNearby;
    this.rlMenu = rlMenu;
    this.rlNotifi = rlNotifi;
    this.rlTop = rlTop;
    this.rlTopView1 = rlTopView1;
    this.rlZone = rlZone;
    this.shimmer = shimmer;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance as the content field.
    return rootView;
  }

  @NonNull
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent, if given, only shapes the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_home_map, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block through break, skipping the constructor. id then holds
    // the view that was missing and is turned into the error message after the block.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This cast runs after the banner lookup and before every other lookup. A root that is not a
      // RelativeLayout therefore throws ClassCastException here, before the remaining ids are
      // checked and before any missing view among them could be reported.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fr_bottom_sheet;
      FrameLayout frBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frBottomSheet == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_icon_drop;
      ImageView ivIconDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDrop == null) {
        break missingId;
      }

      id = R.id.iv_my_device;
      ImageView ivMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDevice == null) {
        break missingId;
      }

      id = R.id.iv_routes;
      ImageView ivRoutes = ViewBindings.findChildViewById(rootView, id);
      if (ivRoutes == null) {
        break missingId;
      }

      id = R.id.ll_layour_drop;
      LinearLayout llLayourDrop = ViewBindings.findChildViewById(rootView, id);
      if (llLayourDrop == null) {
        break missingId;
      }

      id = R.id.ll_top_sheet;
      LinearLayout llTopSheet = ViewBindings.findChildViewById(rootView, id);
      if (llTopSheet == null) {
        break missingId;
      }

      id = R.id.ll_type_map;
      // The declared local type sets the cast applied to the generic lookup's result. If the view
      // with this id is a different class, this line throws ClassCastException rather than
      // breaking to the missing-view path.
      RelativeLayout llTypeMap = ViewBindings.findChildViewById(rootView, id);
      if (llTypeMap == null) {
        break missingId;
      }

      id = R.id.rcl_list_friend;
      // Only the presence of the RecyclerView is checked here; no adapter or layout manager is set
      // on it.
      RecyclerView rclListFriend = ViewBindings.findChildViewById(rootView, id);
      if (rclListFriend == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_drop;
      RelativeLayout rlDrop = ViewBindings.findChildViewById(rootView, id);
      if (rlDrop == null) {
        break missingId;
      }

      id = R.id.rl_friend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      // The resource name is used exactly as written in R, so renaming the id in the layout
      // requires renaming it here.
      id = R.id.rl_LoactionNearby;
      RelativeLayout rlLoactionNearby = ViewBindings.findChildViewById(rootView, id);
      if (rlLoactionNearby == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rl_notifi;
      RelativeLayout rlNotifi = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifi == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top_view1;
      RelativeLayout rlTopView1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView1 == null) {
        break missingId;
      }

      id = R.id.rl_zone;
      RelativeLayout rlZone = ViewBindings.findChildViewById(rootView, id);
      if (rlZone == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups pass. The root is passed twice, once as
      // rootView and once as content, both cast to RelativeLayout.
      return new ActivityHomeMapBinding((RelativeLayout) rootView, banner, content, edtSearch,
          frBottomSheet, fragment, ivAddFriend, ivIconDrop, ivMyDevice, ivRoutes, llLayourDrop,
          llTopSheet, llTypeMap, rclListFriend, rlBack, rlDrop, rlFriend, rlLoactionNearby, rlMenu,
          rlNotifi, rlTop, rlTopView1, rlZone, shimmer, tvSample);
    }
    // Example: if every view up to rl_menu is found but rl_notifi is not, id equals
    // R.id.rl_notifi, and the message ends with that id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
