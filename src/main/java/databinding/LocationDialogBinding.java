/*
 * Groups the views of a location dialog under typed fields. The constructor copies the seven views
 * it receives, and getRoot returns the dialog's root for display.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of dialog_location, built by LocationDialog: close icon, map icon, the "show map" and
 * "direction" rows, street, address and the save-state label.
 */
public final class LocationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as RoundedImageView rather than ImageView, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final RoundedImageView imgIcon;

  @NonNull
  public final LinearLayout layoutShowMap;

  @NonNull
  public final LinearLayout layoutDirection;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSaveState;

  /**
   * Three TextView parameters (street, address, save state) and two LinearLayout parameters sit
   * side by side. Swapping within a group compiles but binds the wrong view.
   */
  public LocationDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull RoundedImageView imgIcon, @NonNull LinearLayout layoutShowMap,
      @NonNull LinearLayout layoutDirection, @NonNull TextView tvStreet,
      @NonNull TextView tvAddress, @NonNull TextView tvSaveState) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.layoutShowMap = layoutShowMap;
    this.layoutDirection = layoutDirection;
    this.tvStreet = tvStreet;
    this.tvAddress = tvAddress;
    this.tvSaveState = tvSaveState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
