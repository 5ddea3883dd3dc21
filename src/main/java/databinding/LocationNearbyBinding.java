/*
 * Bundles the views of a nearby-places screen: an ad frame, eight icons, seven row containers and
 * a search label. The constructor copies each argument into its field, and getRoot returns the
 * root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_location_nearby (layout 0x7f0c0025), looked up by
 * LocationNearbyActivity.setBinding. adFrame is the same view as nativeAdFrame.
 */
public final class LocationNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout nativeAdFrame;

  /**
   * Has no constructor parameter of its own. Ad code may use either name, since both reach one
   * FrameLayout; for example, removing all views from adFrame also empties nativeAdFrame.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView atmIcon;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView barsIcon;

  @NonNull
  public final ImageView cinemaIcon;

  @NonNull
  public final ImageView coffeeIcon;

  @NonNull
  public final ImageView houseYardIcon;

  @NonNull
  public final ImageView restaurantIcon;

  @NonNull
  public final ImageView spaIcon;

  @NonNull
  public final RelativeLayout cinemaRow;

  @NonNull
  public final RelativeLayout coffeeRow;

  @NonNull
  public final RelativeLayout routeRow;

  @NonNull
  public final RelativeLayout atmRow;

  @NonNull
  public final RelativeLayout spaRow;

  @NonNull
  public final RelativeLayout houseYardRow;

  @NonNull
  public final RelativeLayout accuracyRow;

  @NonNull
  public final TextView searchButton;

  /**
   * Eight ImageView and seven RelativeLayout parameters appear in long runs of one type. An
   * argument moved within a run still compiles but wires an icon or row to the wrong field.
   */
  public LocationNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout nativeAdFrame, @NonNull ImageView atmIcon,
      @NonNull ImageView backButton, @NonNull ImageView barsIcon, @NonNull ImageView cinemaIcon,
      @NonNull ImageView coffeeIcon, @NonNull ImageView houseYardIcon,
      @NonNull ImageView restaurantIcon, @NonNull ImageView spaIcon,
      @NonNull RelativeLayout cinemaRow, @NonNull RelativeLayout coffeeRow,
      @NonNull RelativeLayout routeRow, @NonNull RelativeLayout atmRow,
      @NonNull RelativeLayout spaRow, @NonNull RelativeLayout houseYardRow,
      @NonNull RelativeLayout accuracyRow, @NonNull TextView searchButton) {
    this.rootView = rootView;
    this.nativeAdFrame = nativeAdFrame;
    this.adFrame = nativeAdFrame;
    this.atmIcon = atmIcon;
    this.backButton = backButton;
    this.barsIcon = barsIcon;
    this.cinemaIcon = cinemaIcon;
    this.coffeeIcon = coffeeIcon;
    this.houseYardIcon = houseYardIcon;
    this.restaurantIcon = restaurantIcon;
    this.spaIcon = spaIcon;
    this.cinemaRow = cinemaRow;
    this.coffeeRow = coffeeRow;
    this.routeRow = routeRow;
    this.atmRow = atmRow;
    this.spaRow = spaRow;
    this.houseYardRow = houseYardRow;
    this.accuracyRow = accuracyRow;
    this.searchButton = searchButton;
  }

  /**
   * Returns the same stored RelativeLayout on every call; nothing is inflated here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
