/*
 * Keeps typed references to the avatar, selection mark and name label of one friend row, plus the
 * row's root, which getRoot returns.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for layout_item_friend_hor, one row of the horizontal friend list.
 */
public final class FriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments are positional, so the caller must pass the avatar, the selection image and the name
   * in this order. The constructor assigns them without checks.
   */
  public FriendItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imgAvatar, @NonNull ImageView imgSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgSelected = imgSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
