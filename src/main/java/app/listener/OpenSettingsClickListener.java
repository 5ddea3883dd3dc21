/*
 * Dialog button handler that sends the user to this app's page in system settings. Every id runs
 * the same steps: build an app-details intent for the activity's package, keep HomeActivity out of
 * app-resume handling, start settings for a result, then dismiss the alert dialog. The id makes no
 * difference to the result.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;
import com.garravel.gps.trackinglocation.ui.home.HomeActivity;
import com.nlbn.ads.util.AppOpenManager;

import app.ads.AppOpenManagerHolder;
import ads.nativebinding.AppUtils;
import androidx.appcompat.app.AlertDialog;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    // selects which of the merged handlers runs
    public final int id;
    public final AddFriendActivity activity;
    /**
     * Must not be null: dismiss is called without a check, so a null here throws only after
     * settings has already been launched.
     */
    public final AlertDialog alertDialog;

    public OpenSettingsClickListener(AddFriendActivity addFriendActivity, AlertDialog alertDialogHolder, int id) {
        this.id = id;
        this.activity = addFriendActivity;
        this.alertDialog = alertDialogHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        switch (this.id) {
            case 0:
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts("package", name, null) gives "package:<name>", which points the
                // details action at one app; for package "a.b" it gives "package:a.b".
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                // HomeActivity is excluded from app-resume handling before leaving. Which manager
                // records it depends on AppUtils.isOpenResume.
                if (AppUtils.isOpenResume(this.activity)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity.class);
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity.class);
                }
                // The result always comes back under locationRequestCode, whatever the id, so the
                // result handler cannot tell which dialog started it.
                this.activity.startActivityForResult(intent, this.activity.locationRequestCode);
                // The alert is dismissed after settings launches, so it is already gone when the
                // user returns.
                this.alertDialog.dismiss();
                return;
            case 1:
                // Same steps as id 0.
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                if (AppUtils.isOpenResume(this.activity)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity.class);
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity.class);
                }
                this.activity.startActivityForResult(intent, this.activity.locationRequestCode);
                this.alertDialog.dismiss();
                return;
            case 2:
                // Same steps as id 0.
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                if (AppUtils.isOpenResume(this.activity)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity.class);
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity.class);
                }
                this.activity.startActivityForResult(intent, this.activity.locationRequestCode);
                this.alertDialog.dismiss();
                return;
            default:
                // Same steps as id 0, including the shared request code.
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                if (AppUtils.isOpenResume(this.activity)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity.class);
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity.class);
                }
                this.activity.startActivityForResult(intent, this.activity.locationRequestCode);
                this.alertDialog.dismiss();
                return;
        }
    }
}
