/*
 * Holds the six views of one zone row as final public fields, so the adapter can bind text and
 * click handlers without further lookups. getRoot returns the RelativeLayout passed in, which is
 * the row itself.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for item_zone_alert (one zone row). AlertZoneAdapter looks the views up itself and
 * builds it through the constructor.
 */
public final class ZoneItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /** Delete button (left_button). */
  @NonNull
  public final ImageView leftButton;

  /** Edit button (right_button). */
  @NonNull
  public final ImageView rightButton;

  /** Inside / outside icon (status_icon). */
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  /**
   * The constructor only stores its arguments, so the caller must pass the views in this order:
   * root, delete, edit, status, address, name.
   */
  public ZoneItemBinding(@NonNull RelativeLayout root, @NonNull ImageView leftButton,
      @NonNull ImageView rightButton, @NonNull ImageView statusIcon, @NonNull TextView addressText,
      @NonNull TextView nameText) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.statusIcon = statusIcon;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
