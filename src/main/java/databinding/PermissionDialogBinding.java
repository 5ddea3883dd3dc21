/*
 * Collects the views of a permission dialog: a location container, four permission labels, an ad
 * frame, an icon, a content column, a main container, a horizontal scroll strip and a text label.
 * The constructor stores the twelve views, then fills seven alias fields from them, so two or
 * three names share each object.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_permission_all (dialogs.PermissionDialog). The Java helpers read storage as
 * titleView, camera as bodyView, location as ctaView, notification as priceView and progress as scrollView;
 * adFrame is adContainer/container.
 */
public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout csLocation;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView storage;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final HorizontalScrollView progress;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView ctaView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout container;

  /**
   * Four TextView parameters arrive in the order camera, location, notification, storage, while
   * the aliases map them back out of that order. For example, titleView takes storage, the sixth
   * argument, so keep the order when editing.
   */
  public PermissionDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout csLocation, @NonNull TextView camera, @NonNull TextView location, @NonNull TextView notification, @NonNull TextView storage, @NonNull FrameLayout adFrame, @NonNull ImageView icon, @NonNull LinearLayout dialogContent, @NonNull RelativeLayout mainView, @NonNull HorizontalScrollView progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.csLocation = csLocation;
    this.camera = camera;
    this.location = location;
    this.notification = notification;
    this.storage = storage;
    this.adFrame = adFrame;
    this.icon = icon;
    this.dialogContent = dialogContent;
    this.mainView = mainView;
    this.progress = progress;
    this.text = text;
    this.titleView = storage;
    this.bodyView = camera;
    this.ctaView = location;
    this.priceView = notification;
    this.scrollView = progress;
    // adContainer and container both point at adFrame, so loading an ad into either fills the same
    // frame.
    this.adContainer = adFrame;
    this.container = adFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
