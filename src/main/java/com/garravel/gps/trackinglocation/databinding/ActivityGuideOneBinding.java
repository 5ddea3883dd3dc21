/*
 * Binds the ten required views of the activity_guide_one layout, plus its RelativeLayout root, to
 * typed public fields. Either inflate overload creates the hierarchy and passes its root to bind;
 * bind can also be called on a root that already exists. bind resolves each ID in a fixed order
 * and creates the instance only when all are found, otherwise throwing with the first missing ID.
 * The result holds only these references.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garravel.gps.trackinglocation.R;

public final class ActivityGuideOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Plain View type, so the view with this ID may be any class.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ImageView view1;

  @NonNull
  public final ImageView view2;

  @NonNull
  public final ImageView view3;

  /**
   * Typed as the AndroidX ViewPager2 widget; a view of another class under view_pager2 makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so every instance comes from bind with all references already checked as non-null.
   */
  private ActivityGuideOneBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull LinearLayout llCircle, @NonNull RelativeLayout rlTop, @NonNull View shimmer,
      @NonNull TextView tvNext, @NonNull TextView tvSkip, @NonNull ImageView view1,
      @NonNull ImageView view2, @NonNull ImageView view3, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.banner = banner;
    this.llCircle = llCircle;
    this.rlTop = rlTop;
    this.shimmer = shimmer;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the false flag makes inflate return the new
    // root instead of parent.
    View root = inflater.inflate(R.layout.activity_guide_one, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideOneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break lands after the block, where id still identifies the failed lookup.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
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

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_1;
      // view_1, view_2 and view_3 are looked up in that order, so if more than one is missing, the
      // lowest-numbered one is reported.
      ImageView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      ImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      ImageView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; a root of another class throws
      // ClassCastException here.
      return new ActivityGuideOneBinding((RelativeLayout) rootView, banner, llCircle, rlTop,
          shimmer, tvNext, tvSkip, view1, view2, view3, viewPager2);
    }
    // This is reached only through a break, so id never keeps a stale value from an earlier lookup
    // that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
