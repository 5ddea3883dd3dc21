/*
 * Handles clicks on the add-friend screen, using the id given at construction. Id 0 switches the
 * typed code between shown and masked, id 1 shows the back interstitial, and id 2 checks the code
 * and schedules a delayed lookup. Any other id opens the QR screen, or the permission dialog when
 * a permission is missing. Reads and writes flags on the activity; the permission path passes
 * control to PermissionRequestHandler and to DialogDismissListener, which refreshes the four
 * permission flags when the dialog closes.
 */
package app.listener;

import app.ads.AdDisplayHelper;
import dialogs.PermissionDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity;

import com.garravel.gps.trackinglocation.databinding.ActivityAddFriendBinding;

import java.util.regex.Pattern;
import com.garravel.gps.trackinglocation.util.DeviceUtils;

public final class AddFriendClickListener implements View.OnClickListener {
    // selects which of the merged handlers runs
    public final int id;
    public final AddFriendActivity activity;

    public AddFriendClickListener(AddFriendActivity addFriendActivity, int id) {
        this.id = id;
        this.activity = addFriendActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        switch (this.id) {
            case 0:
                // Here reloadPending means the code is currently shown as plain text, so a click
                // while it is true masks the code again and swaps the icon.
                if (this.activity.reloadPending) {
                    this.activity.reloadPending = false;
                    ((ActivityAddFriendBinding) this.activity.getBinding()).edtCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((ActivityAddFriendBinding) this.activity.getBinding()).ivHideShowCode.setImageResource(R.drawable.img_6);
                } else {
                    this.activity.reloadPending = true;
                    ((ActivityAddFriendBinding) this.activity.getBinding()).edtCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((ActivityAddFriendBinding) this.activity.getBinding()).ivHideShowCode.setImageResource(R.drawable.img_1);
                }
                ((ActivityAddFriendBinding) this.activity.getBinding()).edtCode.setSelection(((ActivityAddFriendBinding) this.activity.getBinding()).edtCode.getText().length());
                return;
            case 1:
                AdDisplayHelper.showBackInterstitial(this.activity, this.activity);
                return;
            case 2:
                if (((ActivityAddFriendBinding) this.activity.getBinding()).edtCode.getText().toString().length() > 0) {
                    String friendId = ((ActivityAddFriendBinding) this.activity.getBinding()).edtCode.getText().toString();
                    // Any character other than an ASCII letter, digit or space counts as special,
                    // so "ab_12" is rejected and "ab 12" passes. find() stops at the first match.
                    Pattern compile = Pattern.compile("[^a-zA-Z0-9 ]");
                    if (compile.matcher(friendId).find()) {
                        String string = this.activity.getString(R.string.special_char_message);
                        DeviceUtils.showToast(this.activity, string);
                        return;
                    }
                    ((ActivityAddFriendBinding) this.activity.getBinding()).tvAdd.setEnabled(false);
                    dialog = this.activity.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    // The lookup runs 2000 ms later on the looper of the thread that handled the
                    // click, while the progress dialog stays open.
                    new Handler().postDelayed(new FriendLookupTask(6, friendId, this.activity), 2000L);
                    return;
                }
                // Reached only when the field is empty.
                String string2 = this.activity.getString(R.string.please_enter_friend_id);
                DeviceUtils.showToast(this.activity, string2);
                return;
            default:
                // The QR screen opens only when all four flags are true. If any one is false, the
                // main layout is hidden and the permission dialog is shown in its place.
                if (this.activity.cameraGranted && this.activity.storageGranted && this.activity.locationGranted) {
                    if (this.activity.notificationGranted) {
                        Intent intent = new Intent(this.activity, CreateQRActivity.class);
                        this.activity.startActivity(new Intent(intent));
                        return;
                    }
                }
                ((ActivityAddFriendBinding) this.activity.getBinding()).layoutMain.setVisibility(View.GONE);
                PermissionDialog newDialog = new PermissionDialog(this.activity);
                this.activity.permissionDialog = newDialog;
                newDialog.callback = new PermissionRequestHandler(this.activity);
                PermissionDialog permissionDialog;
                permissionDialog = this.activity.permissionDialog;
                if (permissionDialog != null) {
                    // Dismiss listener id 4 shows the layout again and re-reads the four flags, so
                    // a later click can reach the QR screen.
                    permissionDialog.setOnDismissListener(new DialogDismissListener(this.activity, 4));
                }
                permissionDialog = this.activity.permissionDialog;
                if (permissionDialog != null) {
                    permissionDialog.show();
                }
                return;
        }
    }
}
