/*
 * Holds typed references to a home screen's three frames, three icons (ivMenu, ivGuide, ivQr),
 * five rows and a divider. The constructor stores the twelve views it is given. It then finds the
 * banner frame under the root, so that field is filled even though the caller never passes it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garravel.gps.trackinglocation.R;

/**
 * Binding for activity_home; HomeActivity looks the views up itself. banner is the bottom banner frame
 * the init coroutine fills; it is looked up here because it is not among the checked views.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frAds2;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final LinearLayout llSaveAddress;

  @NonNull
  public final LinearLayout llLocationNearby;

  @NonNull
  public final LinearLayout llRealtime;

  @NonNull
  public final LinearLayout llVelviNix;

  @NonNull
  public final View viewLine;

  public final FrameLayout banner;

  /**
   * The five LinearLayout rows come as a run of parameters of one type. Reordering them compiles
   * but wires each row to the wrong field.
   */
  public HomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frContainer, @NonNull FrameLayout frAds, @NonNull FrameLayout frAds2, @NonNull ImageView ivMenu, @NonNull ImageView ivGuide, @NonNull ImageView ivQr, @NonNull LinearLayout llAddFriend, @NonNull LinearLayout llSaveAddress, @NonNull LinearLayout llLocationNearby, @NonNull LinearLayout llRealtime, @NonNull LinearLayout llVelviNix, @NonNull View viewLine) {
    this.rootView = rootView;
    this.frContainer = frContainer;
    this.frAds = frAds;
    this.frAds2 = frAds2;
    this.ivMenu = ivMenu;
    this.ivGuide = ivGuide;
    this.ivQr = ivQr;
    this.llAddFriend = llAddFriend;
    this.llSaveAddress = llSaveAddress;
    this.llLocationNearby = llLocationNearby;
    this.llRealtime = llRealtime;
    this.llVelviNix = llVelviNix;
    this.viewLine = viewLine;
    // Runs last, after rootView is stored. It searches rootView and its descendants, so a banner
    // placed anywhere inside the layout is found.
    this.banner = rootView.findViewById(R.id.banner);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
