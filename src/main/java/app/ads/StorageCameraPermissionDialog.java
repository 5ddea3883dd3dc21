/*
 * Asks for storage and camera access in one dialog with a native ad, drawing from public fields
 * set by its holder. updateViews redraws the buttons, message and icon from state and the current
 * grants, and loadNativeAd fills adContainer through NativeAdSwitchCallback. The shown methods
 * never change state or dismiss the dialog, so stepping between checks and closing are left to the
 * code that holds it.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
 * Mirror of LocationNotificationPermissionDialog with the buttons swapped: state 0 highlights
 * buttonTwo and state 1 highlights buttonOne, and the checks are storage and camera.
 * PermissionClickListener reads state and listener directly from this dialog.
 */
public final class StorageCameraPermissionDialog extends Dialog {
    public Context activity;
    public PermissionCallback listener;
    public TwoPermissionDialogBinding binding;
    /**
     * 0 is the storage step on buttonTwo and 1 the camera step on buttonOne, as the icons in
     * updateViews show.
     */
    public int state;

    /**
     * Same value as the storage step.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Only the theme is applied here. The fields stay null and state stays 0 until the holder
     * assigns them.
     */
    public StorageCameraPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Uses the same three gates as LocationNotificationPermissionDialog, and the container is emptied when one fails.
     * Tag 3 in the callback identifies this dialog.
     */
    public final void loadNativeAd() {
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
        // This uses the same ad unit id string as the location dialog; only the tag differs.
        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.native_popup_permission), new NativeAdSwitchCallback(this, 3));
    }

    /**
     * Both buttons are reset before the button for the state is highlighted. States other than 0
     * and 1 leave the message and icon unchanged.
     */
    public final void updateViews() {
        TwoPermissionDialogBinding adFrame = this.binding;
        if (adFrame != null && adFrame.buttonTwo != null) {
            adFrame.buttonTwo.setBackgroundResource(R.drawable.bg_option_unselect);
        }
        if (adFrame != null && adFrame.buttonOne != null) {
            adFrame.buttonOne.setBackgroundResource(R.drawable.bg_option_unselect);
        }
        if (adFrame != null && adFrame.buttonTwo != null) {
            adFrame.buttonTwo.setTextColor(Color.parseColor("#8ECFFF"));
        }
        if (adFrame != null && adFrame.buttonOne != null) {
            adFrame.buttonOne.setTextColor(Color.parseColor("#8ECFFF"));
        }

        // Example: storage granted, camera missing, state 1. buttonOne gets the selected
        // background, white text and the camera icon, and buttonTwo keeps the reset look. The
        // storage check at the end leaves buttonTwo's text in the unselected color.
        int stateVal = state;
        if (stateVal != 0) {
            if (stateVal == 1) {
                if (adFrame != null && adFrame.buttonOne != null) {
                    adFrame.buttonOne.setBackgroundResource(R.drawable.bg_option_select);
                }
                if (adFrame != null && adFrame.buttonOne != null) {
                    adFrame.buttonOne.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (adFrame != null && adFrame.messageView != null) {
                    // As in state 0, the message text is the same, so the icon alone marks the
                    // step.
                    adFrame.messageView.setText(HtmlCompat.fromHtml(activity.getString(R.string.txt_select_per) + " <b>" + activity.getString(R.string.app_name) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                if (adFrame != null && adFrame.iconView != null) {
                    adFrame.iconView.setImageDrawable(activity.getDrawable(R.drawable.img_per_camera));
                }
            }
        } else {
            if (adFrame != null && adFrame.buttonTwo != null) {
                adFrame.buttonTwo.setBackgroundResource(R.drawable.bg_option_select);
            }
            if (adFrame != null && adFrame.buttonTwo != null) {
                adFrame.buttonTwo.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (adFrame != null && adFrame.messageView != null) {
                adFrame.messageView.setText(HtmlCompat.fromHtml(activity.getString(R.string.txt_select_per) + " <b>" + activity.getString(R.string.app_name) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            if (adFrame != null && adFrame.iconView != null) {
                adFrame.iconView.setImageDrawable(activity.getDrawable(R.drawable.img_per_storage));
            }
        }

        // Applied after the highlight, so a button whose check passes always ends with the
        // unselected text color.
        if (PermissionUtils.hasStoragePermission(activity) && adFrame != null && adFrame.buttonTwo != null) {
            adFrame.buttonTwo.setTextColor(Color.parseColor("#8ECFFF"));
        }

        // Camera is checked on buttonOne, the button highlighted in state 1.
        if (PermissionUtils.hasCameraPermission(activity) && adFrame != null && adFrame.buttonOne != null) {
            adFrame.buttonOne.setTextColor(Color.parseColor("#8ECFFF"));
        }
    }
}
