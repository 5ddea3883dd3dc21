/*
 * Binds the zone list layout to typed fields. Both inflate overloads inflate
 * activity_zone_alert_list and pass the root to bind, which looks up each required child and
 * builds the binding only when all four are present. Callers then read the public view fields and
 * getRoot; nothing changes after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

/**
 * View binding for activity_zone_alert_list (the zone list screen): the banner container, the back
 * button, the "create zone" button and the zone list.
 */
public final class ZoneAlertListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAddZone;

  @NonNull
  public final RecyclerView recyclerView;

  private ZoneAlertListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull ImageView ivBack, @NonNull ImageView ivAddZone, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBack = ivBack;
    this.ivAddZone = ivAddZone;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zone_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneAlertListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id first. A null result breaks out of this block to the throw below,
    // so the exception names the first missing view in lookup order. For example, it names iv_back
    // when banner exists but iv_back does not.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_add_zone;
      ImageView ivAddZone = ViewBindings.findChildViewById(rootView, id);
      if (ivAddZone == null) {
        break missingId;
      }

      id = R.id.rcv_zone;
      RecyclerView rcvZone = ViewBindings.findChildViewById(rootView, id);
      if (rcvZone == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // a ClassCastException.
      return new ZoneAlertListBinding((RelativeLayout) rootView, banner, ivBack, ivAddZone, rcvZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
