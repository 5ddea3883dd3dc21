/*
 * Gives MultiViewAdapter one ViewBinding shape for two row layouts. Each constructor takes one
 * layout's views and stores them in the same four shared fields plus the root. Callers read the
 * shared fields without knowing which layout built the binding, and getRoot returns the
 * RelativeLayout handed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * One binding class for two row layouts of MultiViewAdapter:
 * item_alert_history (delete icon, description, name, time) and item_save_address (photo, selected
 * mark, description, title). The constructor's argument types pick the layout. Common reads:
 * txtName, txtDesc, imgAction (delete icon / selected mark) and viewExtra (time text / photo).
 */
public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  /**
   * Declared as View because it holds a TextView for one layout and a RoundedImageView for the
   * other, so cast it to the type the current layout supplies.
   */
  @NonNull
  public final View viewExtra;

  /** item_alert_history: img_delete, txt_desc, txt_name, txt_time. */
  public ItemRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDelete,
      @NonNull TextView txtDesc, @NonNull TextView txtName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgAction = imgDelete;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
    this.viewExtra = txtTime;
  }

  /** item_save_address: img_address, img_selected, tv_description, tv_title. */
  public ItemRowBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgAddress,
      @NonNull ImageView imgSelected, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // Argument order differs from field order here: the photo comes second but lands in viewExtra,
    // and the selected mark, third, lands in imgAction.
    this.imgAction = imgSelected;
    this.txtDesc = tvDescription;
    this.txtName = tvTitle;
    this.viewExtra = imgAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
