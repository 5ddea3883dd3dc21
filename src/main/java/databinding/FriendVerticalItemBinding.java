/*
 * Gathers the views of one vertical friend row: avatar, call and selection icons, delete and item
 * containers, and name and phone labels. Only the constructor sets them, and getRoot returns the
 * row's root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for layout_item_friend_ver, one row of the vertical friend list (FriendsVerticalAdapter).
 */
public final class FriendVerticalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Two parameters share RelativeLayout (layoutDelete, layoutItem) and two share TextView (tvName,
   * tvPhone). Swapping either pair still compiles but binds the wrong view, so keep the order.
   */
  public FriendVerticalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgAvatar, @NonNull ImageView imgCall,
      @NonNull ImageView imgSelected, @NonNull RelativeLayout layoutDelete,
      @NonNull RelativeLayout layoutItem, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgCall = imgCall;
    this.imgSelected = imgSelected;
    this.layoutDelete = layoutDelete;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
