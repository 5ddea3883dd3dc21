/*
 * Binds the twelve required views of the activity_find_the_way layout, plus its RelativeLayout
 * root, to typed public fields. Callers obtain an instance by inflating through either inflate
 * overload, which hands the new root to bind, or by calling bind on a hierarchy that already
 * exists. bind looks the IDs up one by one in a fixed order and throws on the first one absent, so
 * a successful instance has every field non-null. The instance keeps these references for the life
 * of that hierarchy and holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

/**
 * Each public field is final and points into the hierarchy whose root getRoot returns.
 */
public final class ActivityFindTheWayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final EditText edtSearch1;

  @NonNull
  public final EditText edtSearch2;

  /**
   * Typed as FragmentContainerView, so the view under R.id.fragment must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final ImageView ivMyDevice;

  @NonNull
  public final LinearLayout llInfoWay;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBot;

  @NonNull
  public final RelativeLayout rlInverse;

  @NonNull
  public final RelativeLayout rlTopView2;

  /**
   * Declared as plain View, so any view class under R.id.shimmer satisfies the binding.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final TextView tvContentInfo;

  /**
   * Only bind calls this, and only after checking each argument against null.
   */
  private ActivityFindTheWayBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull EditText edtSearch1, @NonNull EditText edtSearch2,
      @NonNull FragmentContainerView fragment, @NonNull ImageView ivMyDevice,
      @NonNull LinearLayout llInfoWay, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlBot, @NonNull RelativeLayout rlInverse,
      @NonNull RelativeLayout rlTopView2, @NonNull View shimmer, @NonNull TextView tvContentInfo) {
    this.rootView = rootView;
    this.banner = banner;
    this.edtSearch1 = edtSearch1;
    this.edtSearch2 = edtSearch2;
    this.fragment = fragment;
    this.ivMyDevice = ivMyDevice;
    this.llInfoWay = llInfoWay;
    this.rlBack = rlBack;
    this.rlBot = rlBot;
    this.rlInverse = rlInverse;
    this.rlTopView2 = rlTopView2;
    this.shimmer = shimmer;
    this.tvContentInfo = tvContentInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindTheWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindTheWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind and the RelativeLayout cast expect.
    View root = inflater.inflate(R.layout.activity_find_the_way, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindTheWayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break means one lookup failed, and id holds that lookup's ID.
    missingId: {
      id = R.id.banner;
      // The lookup scans only the children of rootView and their subtrees; a root that is not a
      // ViewGroup makes every lookup return null.
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.edt_search_1;
      EditText edtSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch1 == null) {
        break missingId;
      }

      id = R.id.edt_search_2;
      EditText edtSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch2 == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_my_device;
      ImageView ivMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDevice == null) {
        break missingId;
      }

      id = R.id.ll_info_way;
      LinearLayout llInfoWay = ViewBindings.findChildViewById(rootView, id);
      if (llInfoWay == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_bot;
      RelativeLayout rlBot = ViewBindings.findChildViewById(rootView, id);
      if (rlBot == null) {
        break missingId;
      }

      id = R.id.rl_Inverse;
      // The ID is spelled rl_Inverse with a capital I, and resource lookup is case-sensitive.
      RelativeLayout rlInverse = ViewBindings.findChildViewById(rootView, id);
      if (rlInverse == null) {
        break missingId;
      }

      id = R.id.rl_top_view2;
      RelativeLayout rlTopView2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView2 == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The lookup result is assigned to View, so no class check applies here, unlike the typed
      // lookups around it.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_content_info;
      TextView tvContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentInfo == null) {
        break missingId;
      }

      // The argument order mirrors the constructor; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new ActivityFindTheWayBinding((RelativeLayout) rootView, banner, edtSearch1, edtSearch2,
          fragment, ivMyDevice, llInfoWay, rlBack, rlBot, rlInverse, rlTopView2, shimmer,
          tvContentInfo);
    }
    // The resource name adds the package and type prefix to the bare name, so a missing rl_bot is
    // reported as "…:id/rl_bot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
