/*
 * Carries twenty views of a map home screen as typed fields: a banner, a search field, a location
 * frame, four icons, two LinearLayouts, eight RelativeLayouts, a list, a plain banner view and a
 * label. The constructor copies each argument into its field with no lookup or checks, and getRoot
 * returns the root so the screen can be shown.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of home_map, looked up by HomeActivityMap.setBinding. home_map is activity_home_map, view
 * for view, with other ids; the fields follow the ids, which do not say what the views do (see
 * HomeActivityMap.viewAction).
 */
public final class HomeMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * banner (a FrameLayout) and layoutBanner (a plain View) are separate fields set from separate
   * arguments.
   */
  @NonNull
  public final FrameLayout banner;

  /**
   * Typed as EditText, so callers can read the entered text and listen to it directly, without a
   * cast.
   */
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final FrameLayout frameLayoutMyLocation;

  @NonNull
  public final ImageView imageViewAuth;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final ImageView imageViewFindTheWay;

  @NonNull
  public final ImageView imageViewNotif;

  @NonNull
  public final LinearLayout llMenuDrop;

  @NonNull
  public final LinearLayout lnLayout;

  @NonNull
  public final RelativeLayout llFindTheway;

  /**
   * Only stored here. A RecyclerView shows no items until its user gives it a layout manager and
   * an adapter.
   */
  @NonNull
  public final RecyclerView recyclerviewlistUser;

  @NonNull
  public final RelativeLayout rlActionDropdow;

  @NonNull
  public final RelativeLayout rlAutofill;

  @NonNull
  public final RelativeLayout rlAuthen;

  @NonNull
  public final RelativeLayout rlDropdowMenu;

  @NonNull
  public final RelativeLayout rlFindTheWay;

  @NonNull
  public final RelativeLayout rlLo;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final View layoutBanner;

  @NonNull
  public final TextView tvVelviNix;

  /**
   * Eight parameters are RelativeLayout and four are ImageView. Reordering arguments within either
   * group still compiles but binds views to the wrong fields, so match the parameter order
   * exactly.
   */
  public HomeMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull EditText editTextSearch, @NonNull FrameLayout frameLayoutMyLocation,
      @NonNull ImageView imageViewAuth, @NonNull ImageView imageViewDrop,
      @NonNull ImageView imageViewFindTheWay, @NonNull ImageView imageViewNotif,
      @NonNull LinearLayout llMenuDrop, @NonNull LinearLayout lnLayout,
      @NonNull RelativeLayout llFindTheway, @NonNull RecyclerView recyclerviewlistUser,
      @NonNull RelativeLayout rlActionDropdow, @NonNull RelativeLayout rlAutofill,
      @NonNull RelativeLayout rlAuthen, @NonNull RelativeLayout rlDropdowMenu,
      @NonNull RelativeLayout rlFindTheWay, @NonNull RelativeLayout rlLo,
      @NonNull RelativeLayout rlSetting, @NonNull View layoutBanner,
      @NonNull TextView tvVelviNix) {
    this.rootView = rootView;
    this.banner = banner;
    this.editTextSearch = editTextSearch;
    this.frameLayoutMyLocation = frameLayoutMyLocation;
    this.imageViewAuth = imageViewAuth;
    this.imageViewDrop = imageViewDrop;
    this.imageViewFindTheWay = imageViewFindTheWay;
    this.imageViewNotif = imageViewNotif;
    this.llMenuDrop = llMenuDrop;
    this.lnLayout = lnLayout;
    this.llFindTheway = llFindTheway;
    this.recyclerviewlistUser = recyclerviewlistUser;
    this.rlActionDropdow = rlActionDropdow;
    this.rlAutofill = rlAutofill;
    this.rlAuthen = rlAuthen;
    this.rlDropdowMenu = rlDropdowMenu;
    this.rlFindTheWay = rlFindTheWay;
    this.rlLo = rlLo;
    this.rlSetting = rlSetting;
    this.layoutBanner = layoutBanner;
    this.tvVelviNix = tvVelviNix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
