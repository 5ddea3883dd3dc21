/*
 * Inflates or wraps a layout whose root is a RelativeLayout and finds its progress view and
 * loading text. inflate builds the tree and passes it to bind. bind looks up each required child
 * by id and either builds the binding or throws, naming the first id it could not find. The
 * constructor is private, so these static methods are the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.custom_view.LoadingProgressView;

/**
 * Binding for activity_fake_splash, shared by SplashActivity and FakeSplashActivity.
 */
public final class ActivityFakeSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingProgressView progressBar;

  @NonNull
  public final TextView tvLoading;

  private ActivityFakeSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingProgressView progressBar, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters, and the view is added
    // by hand below when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_fake_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the id that was not found.
    // If progress_bar is found but tv_loading is not, the message names tv_loading.
    missingId: {
      id = R.id.progress_bar;
      LoadingProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a RelativeLayout.
      return new ActivityFakeSplashBinding((RelativeLayout) rootView, progressBar, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
