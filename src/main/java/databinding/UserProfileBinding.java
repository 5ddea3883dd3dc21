/*
 * Keeps typed references to a user profile dialog's avatar, cancel icon, nine action rows, and
 * name and phone labels. The constructor stores them unchanged, and getRoot returns the dialog
 * root to be shown.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for dialog_user_profile; UserProfileDialog looks the views up itself.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RoundedImageView field, so image code can use that class's methods without casting.
   */
  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RelativeLayout layoutCall;

  @NonNull
  public final RelativeLayout layoutCopy;

  @NonNull
  public final RelativeLayout layoutExport;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutShowOnMap;

  @NonNull
  public final RelativeLayout layoutSms;

  @NonNull
  public final RelativeLayout layoutOpenMap;

  @NonNull
  public final RelativeLayout layoutSave;

  @NonNull
  public final RelativeLayout layoutEdit;

  /**
   * tvName and tvPhone are both TextView and are passed last, in that order. Swapping them shows
   * the phone where the name belongs.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Nine RelativeLayout action rows follow the cancel icon in one run of a single type. Their
   * order must be call, copy, export, share, show on map, sms, open map, save, edit, matching the
   * caller's arguments, or clicks land on the wrong action.
   */
  public UserProfileBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgAvatar, @NonNull ImageView btnCancel, @NonNull RelativeLayout layoutCall, @NonNull RelativeLayout layoutCopy, @NonNull RelativeLayout layoutExport, @NonNull RelativeLayout layoutShare, @NonNull RelativeLayout layoutShowOnMap, @NonNull RelativeLayout layoutSms, @NonNull RelativeLayout layoutOpenMap, @NonNull RelativeLayout layoutSave, @NonNull RelativeLayout layoutEdit, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.btnCancel = btnCancel;
    this.layoutCall = layoutCall;
    this.layoutCopy = layoutCopy;
    this.layoutExport = layoutExport;
    this.layoutShare = layoutShare;
    this.layoutShowOnMap = layoutShowOnMap;
    this.layoutSms = layoutSms;
    this.layoutOpenMap = layoutOpenMap;
    this.layoutSave = layoutSave;
    this.layoutEdit = layoutEdit;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
