/*
 * Asks for location and notification access in one dialog that also hosts a native ad. updateViews
 * draws the step held in state and needs binding for views and activity for strings and drawables.
 * After each return from a check, checkPermissions either closes the dialog or picks the step to
 * show and redraws. loadNativeAd fills adContainer through NativeAdSwitchCallback, and
 * setAdContainerVisible toggles that container.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;

import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;
import com.garravel.gps.trackinglocation.R;
import ads.nativebinding.AppUtils;
import ads.nativebinding.NativeAdSwitchCallback;
import databinding.TwoPermissionDialogBinding;
import permission.PermissionUtils;
import com.garravel.gps.trackinglocation.util.DeviceUtils;

/**
 * Dialog that steps through two checks in a fixed order, state 0 then state 1, and closes itself
 * once location and notification are both granted. Its fields are public and set by the caller,
 * and every view access below is a no-op on a null binding or a null child view.
 */
public final class LocationNotificationPermissionDialog extends Dialog {
    public PermissionResultListener listener;
    public Context activity;
    public TwoPermissionDialogBinding binding;
    /**
     * 0 is the location step and 1 the notification step, as the icons in updateViews show. Any
     * other value highlights neither button.
     */
    public int state;

    /**
     * Same value as the location step.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Only the theme is applied here. The fields stay null and state stays 0 until the holder
     * assigns them.
     */
    public LocationNotificationPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Call this after returning from a check. It closes the dialog when both checks pass;
     * otherwise it points state at the first check still failing (location first) and redraws.
     */
    public final void checkPermissions() {
        // With both granted, the dialog closes without redrawing.
        if (PermissionUtils.hasLocationPermission(this.activity) && PermissionUtils.hasNotificationPermission(this.activity)) {
            dismiss();
            return;
        }
        // Example: location granted, notification missing, state 0. The first block sets state 1
        // and the second keeps it, since location is no longer missing, so the notification step
        // shows.
        int lastState = this.state;
        if (!PermissionUtils.hasLocationPermission(this.activity)) {
            this.state = 0;
        } else if (!PermissionUtils.hasNotificationPermission(this.activity)) {
            this.state = 1;
        }
        // Example: both missing with lastState 1. The first block sets 0, then this block sets 1
        // again because notification is still missing, so the dialog stays on the notification
        // step.
        if (lastState == 0) {
            if (!PermissionUtils.hasLocationPermission(this.activity)) {
                this.state = 0;
            }
        } else if (lastState == 1 && !PermissionUtils.hasNotificationPermission(this.activity)) {
            this.state = 1;
        }
        updateViews();
        Log.e("TAG", "checkPerResult: true");
        // The ad container is made visible again after every redraw.
        setAdContainerVisible(false);
    }

    /**
     * Passing true hides the ad container with INVISIBLE, so it keeps its layout space; passing
     * false makes it visible.
     */
    public final void setAdContainerVisible(boolean isLoading) {
        if (isLoading) {
            TwoPermissionDialogBinding adFrame = binding;
            if (adFrame != null) {
                ViewGroup viewGroup = adFrame.adContainer;
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            TwoPermissionDialogBinding adFrame2 = binding;
            if (adFrame2 != null) {
                ViewGroup viewGroup2 = adFrame2.adContainer;
                if (viewGroup2 != null) {
                    viewGroup2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * When any of the three gates fails, the request is skipped and the container is emptied. The
     * "is_load_native_popup_permission" preference counts as true while it is unset. Tag 2 in the
     * callback marks this dialog; StorageCameraPermissionDialog passes 3.
     */
    public final void loadNativeAd() {
        // The three gates are no network, no ad consent, and the preference turned off.
        if (!DeviceUtils.isNetworkConnected(activity) || !ConsentHelper.getInstance(activity).canRequestAds() || !AppUtils.getPrefBoolean(activity, "is_load_native_popup_permission", true)) {
            TwoPermissionDialogBinding adFrame = binding;
            if (adFrame != null) {
                ViewGroup viewGroup = adFrame.adContainer;
                if (viewGroup != null) {
                    // Emptying removes any ad view left from an earlier load.
                    viewGroup.removeAllViews();
                }
            }
            return;
        }
        // The ad unit id comes from the native_popup_permission string, and NativeAdSwitchCallback
        // receives this dialog together with the tag.
        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.native_popup_permission), new NativeAdSwitchCallback(this, 2));
    }

    /**
     * Both buttons are first reset to the unselected look, then the button for the current state
     * is highlighted. A state other than 0 or 1 leaves both unselected and keeps the message and
     * icon unchanged.
     */
    public final void updateViews() {
        // The binding is read once. When it is null, every view step below is skipped and only the
        // grant checks at the end still run.
        TwoPermissionDialogBinding adFrame = this.binding;
        if (adFrame != null && adFrame.buttonOne != null) {
            adFrame.buttonOne.setBackgroundResource(R.drawable.bg_option_unselect);
        }
        if (adFrame != null && adFrame.buttonTwo != null) {
            adFrame.buttonTwo.setBackgroundResource(R.drawable.bg_option_unselect);
        }
        if (adFrame != null && adFrame.buttonOne != null) {
            // #8ECFFF is the text color paired with the unselected background, and #FFFFFF the one
            // paired with the selected background.
            adFrame.buttonOne.setTextColor(Color.parseColor("#8ECFFF"));
        }
        if (adFrame != null && adFrame.buttonTwo != null) {
            adFrame.buttonTwo.setTextColor(Color.parseColor("#8ECFFF"));
        }

        int stateVal = state;
        if (stateVal != 0) {
            if (stateVal == 1) {
                if (adFrame != null && adFrame.buttonTwo != null) {
                    adFrame.buttonTwo.setBackgroundResource(R.drawable.bg_option_select);
                }
                if (adFrame != null && adFrame.buttonTwo != null) {
                    adFrame.buttonTwo.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (adFrame != null && adFrame.messageView != null) {
                    // Both states set the same message, so only the icon tells the location step
                    // from the notification step.
                    adFrame.messageView.setText(HtmlCompat.fromHtml(activity.getString(R.string.txt_select_per) + " <b>" + activity.getString(R.string.app_name) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                if (adFrame != null && adFrame.iconView != null) {
                    adFrame.iconView.setImageDrawable(activity.getDrawable(R.drawable.img_per_notification));
                }
            }
        } else {
            if (adFrame != null && adFrame.buttonOne != null) {
                adFrame.buttonOne.setBackgroundResource(R.drawable.bg_option_select);
            }
            if (adFrame != null && adFrame.buttonOne != null) {
                adFrame.buttonOne.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (adFrame != null && adFrame.messageView != null) {
                adFrame.messageView.setText(HtmlCompat.fromHtml(activity.getString(R.string.txt_select_per) + " <b>" + activity.getString(R.string.app_name) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            if (adFrame != null && adFrame.iconView != null) {
                adFrame.iconView.setImageDrawable(activity.getDrawable(R.drawable.img_per_location));
            }
        }

        // This runs last, so a button whose check already passes ends with the unselected text
        // color even while it is highlighted.
        if (PermissionUtils.hasLocationPermission(activity) && adFrame != null && adFrame.buttonOne != null) {
            adFrame.buttonOne.setTextColor(Color.parseColor("#8ECFFF"));
        }

        if (PermissionUtils.hasNotificationPermission(activity) && adFrame != null && adFrame.buttonTwo != null) {
            adFrame.buttonTwo.setTextColor(Color.parseColor("#8ECFFF"));
        }
    }
}
