/*
 * Keeps final references to the views of one screen, so callers reach them as fields instead of
 * searching the tree. The views are a RelativeLayout root, a FrameLayout, a RoundedImageView, a
 * SurfaceView, and the ImageView, TextView and LinearLayout views around them. The constructor is
 * the only place these fields are set, so a binding points only at the views it was built with,
 * and views added to the tree later are not picked up.
 */
package databinding;

import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of activity_create_qr, looked up by CreateQRActivity.setBinding. The user's name and
 * avatar on the QR card (nameText, avatarImage) are not passed in; the constructor finds them
 * under the root itself.
 */
public final class ActivityCreateQrBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RoundedImageView qrImage;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView modeOneIcon;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView modeTwoIcon;

  @NonNull
  public final ImageView printButton;

  @NonNull
  public final LinearLayout modeOneIndicator;

  @NonNull
  public final LinearLayout modeOneTab;

  @NonNull
  public final LinearLayout modeTwoTab;

  @NonNull
  public final SurfaceView scanPreview;

  @NonNull
  public final ImageView scanFrame;

  @NonNull
  public final RelativeLayout modeTwoIndicator;

  @NonNull
  public final TextView scanValueText;

  @NonNull
  public final TextView modeOneLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView modeTwoLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Takes nineteen views and looks none of them up itself. Callers must pass the right view to
   * each parameter, because several parameters share a type and swapping two ImageViews would
   * still compile.
   */
  public ActivityCreateQrBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull RoundedImageView qrImage,
      @NonNull ImageView shareButton,
      @NonNull ImageView copyButton,
      @NonNull ImageView modeOneIcon,
      @NonNull ImageView saveButton,
      @NonNull ImageView modeTwoIcon,
      @NonNull ImageView printButton,
      @NonNull LinearLayout modeOneIndicator,
      @NonNull LinearLayout modeOneTab,
      @NonNull LinearLayout modeTwoTab,
      @NonNull SurfaceView scanPreview,
      @NonNull ImageView scanFrame,
      @NonNull RelativeLayout modeTwoIndicator,
      @NonNull TextView scanValueText,
      @NonNull TextView modeOneLabel,
      @NonNull TextView titleText,
      @NonNull TextView modeTwoLabel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.qrImage = qrImage;
    this.shareButton = shareButton;
    this.copyButton = copyButton;
    this.modeOneIcon = modeOneIcon;
    this.saveButton = saveButton;
    this.modeTwoIcon = modeTwoIcon;
    this.printButton = printButton;
    this.modeOneIndicator = modeOneIndicator;
    this.modeOneTab = modeOneTab;
    this.modeTwoTab = modeTwoTab;
    this.scanPreview = scanPreview;
    this.scanFrame = scanFrame;
    this.modeTwoIndicator = modeTwoIndicator;
    this.scanValueText = scanValueText;
    this.modeOneLabel = modeOneLabel;
    this.titleText = titleText;
    this.modeTwoLabel = modeTwoLabel;
    // findViewById searches the whole subtree under rootView, rootView included, and returns the
    // first view with that id.
    this.nameText = rootView.findViewById(R.id.nameText);
    this.avatarImage = rootView.findViewById(R.id.avatarImage);
  }

  /**
   * Returns the same root passed to the constructor on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
