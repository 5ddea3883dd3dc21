/*
 * Collects the views of R.layout.activity_zone_alert_create into a binding with sixteen public
 * fields under a RelativeLayout root, including two EditTexts, a FragmentContainerView and four
 * LinearLayouts. Both inflate overloads create the layout root without letting the inflater attach
 * it and pass it to bind. bind resolves the ids in a fixed order and stops at the first absent one
 * with a NullPointerException that carries its resource name. It calls the private constructor
 * only once every view is found, so all fields of a returned binding are non-null.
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

public final class ActivityVelviNixCreateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtSearch;

  /**
   * The FragmentContainerView is only referenced here; the binding itself places nothing in it.
   */
  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivOnEnter;

  @NonNull
  public final ImageView ivOnLeave;

  @NonNull
  public final LinearLayout llDanger;

  @NonNull
  public final LinearLayout llOnEnter;

  @NonNull
  public final LinearLayout llOnLeave;

  @NonNull
  public final LinearLayout llSafe;

  @NonNull
  public final RelativeLayout rlBot;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Declared as plain View, so only its existence is checked; callers that need a subclass must
   * cast it.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor that only stores references; bind does all validation beforehand.
   */
  private ActivityVelviNixCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout banner, @NonNull EditText edtName, @NonNull EditText edtSearch,
      @NonNull FragmentContainerView fragment, @NonNull ImageView ivBack, @NonNull ImageView ivDone,
      @NonNull ImageView ivOnEnter, @NonNull ImageView ivOnLeave, @NonNull LinearLayout llDanger,
      @NonNull LinearLayout llOnEnter, @NonNull LinearLayout llOnLeave,
      @NonNull LinearLayout llSafe, @NonNull RelativeLayout rlBot, @NonNull RelativeLayout rlTop,
      @NonNull View shimmer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.edtName = edtName;
    this.edtSearch = edtSearch;
    this.fragment = fragment;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivOnEnter = ivOnEnter;
    this.ivOnLeave = ivOnLeave;
    this.llDanger = llDanger;
    this.llOnEnter = llOnEnter;
    this.llOnLeave = llOnLeave;
    this.llSafe = llSafe;
    this.rlBot = rlBot;
    this.rlTop = rlTop;
    this.shimmer = shimmer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root with its RelativeLayout type, overriding ViewBinding's View return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivityVelviNixCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVelviNixCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is activity_zone_alert_create. Passing false keeps the inflated
    // root as the returned view so bind searches the right tree, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_zone_alert_create, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVelviNixCreateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Sixteen sequential lookups share id, and a break leaves it at the one that failed. For
    // example, with ll_safe absent, the first eleven ids are found and R.id.ll_safe is reported,
    // while rl_bot, rl_top, shimmer and tv_title are never searched.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_on_enter;
      ImageView ivOnEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivOnEnter == null) {
        break missingId;
      }

      id = R.id.iv_on_leave;
      ImageView ivOnLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivOnLeave == null) {
        break missingId;
      }

      id = R.id.ll_danger;
      LinearLayout llDanger = ViewBindings.findChildViewById(rootView, id);
      if (llDanger == null) {
        break missingId;
      }

      id = R.id.ll_on_enter;
      LinearLayout llOnEnter = ViewBindings.findChildViewById(rootView, id);
      if (llOnEnter == null) {
        break missingId;
      }

      id = R.id.ll_on_leave;
      LinearLayout llOnLeave = ViewBindings.findChildViewById(rootView, id);
      if (llOnLeave == null) {
        break missingId;
      }

      id = R.id.ll_safe;
      LinearLayout llSafe = ViewBindings.findChildViewById(rootView, id);
      if (llSafe == null) {
        break missingId;
      }

      id = R.id.rl_bot;
      RelativeLayout rlBot = ViewBindings.findChildViewById(rootView, id);
      if (rlBot == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all sixteen lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      return new ActivityVelviNixCreateBinding((RelativeLayout) rootView, banner, edtName,
          edtSearch, fragment, ivBack, ivDone, ivOnEnter, ivOnLeave, llDanger, llOnEnter, llOnLeave,
          llSafe, rlBot, rlTop, shimmer, tvTitle);
    }
    // getResourceName gives the package-qualified name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
