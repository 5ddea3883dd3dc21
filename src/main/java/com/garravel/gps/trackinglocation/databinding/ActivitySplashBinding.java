/*
 * Exposes the views of R.layout.activity_splash as fields of one object rooted at a
 * RelativeLayout. inflate produces the layout root without letting the inflater attach it and
 * passes it to bind. bind looks up seven ids in order and calls the constructor only when every
 * lookup succeeds; otherwise a NullPointerException names the first id it could not find.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ProgressBar loadFile;

  /**
   * Typed as plain View, so the binding guarantees only that a view with this id exists; code that
   * needs a specific subclass has to cast it.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final TextView tvLoadAds;

  @NonNull
  public final TextView tvLogo;

  /**
   * Also a plain View, with the same limit as shimmer.
   */
  @NonNull
  public final View viewAds;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull ImageView icLogo, @NonNull ProgressBar loadFile, @NonNull View shimmer,
      @NonNull TextView tvLoadAds, @NonNull TextView tvLogo, @NonNull View viewAds) {
    this.rootView = rootView;
    this.banner = banner;
    this.icLogo = icLogo;
    this.loadFile = loadFile;
    this.shimmer = shimmer;
    this.tvLoadAds = tvLoadAds;
    this.tvLogo = tvLogo;
    this.viewAds = viewAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout, so bind sees its root; setting attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Each step assigns id before searching, so a break out of this block leaves the failing id
    // behind. If tv_load_ads is missing, banner, ic_logo, load_file and shimmer pass and
    // tv_load_ads is reported.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.load_file;
      ProgressBar loadFile = ViewBindings.findChildViewById(rootView, id);
      if (loadFile == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_load_ads;
      TextView tvLoadAds = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadAds == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.view_ads;
      View viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      // The cast is reached only after all seven views are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivitySplashBinding((RelativeLayout) rootView, banner, icLogo, loadFile, shimmer,
          tvLoadAds, tvLogo, viewAds);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
