/*
 * Handles taps in the user profile menu, and the type fixed at construction picks one action.
 * Types 1, 2 and 4 to 7 close the dialog and start an activity from the dialog's context. Type 3
 * instead sends a local "key_home" broadcast with a "showFriend" request. Type 8 offers the rate
 * dialog only if the app is not yet rated. Any type above 8 opens the privacy page in an external
 * viewer, after excluding the current home activity from app-open resume handling in one of two
 * managers chosen by AppUtils.isOpenResume.
 */
package app.ui.dialog;

import app.ads.AppOpenManagerHolder;
import app.ads.LanguageHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garravel.gps.trackinglocation.ui.home.HomeActivity;
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap;
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity;
import com.garravel.gps.trackinglocation.ui.locationnear.LocationNearbyActivity;
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity;
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity;
import com.garravel.gps.trackinglocation.ui.shareapp.ShareAppActivity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity;
import com.nlbn.ads.util.AppOpenManager;

import ads.nativebinding.AppUtils;
import permission.PermissionUtils;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * 0 only closes, 1 to 8 are the menu rows, and any other value is the privacy link.
     */
    public final int type;

    public MenuItemClickListener(UserProfileDialog userProfileDialog, int i) {
        this.type = i;
        this.dialog = userProfileDialog;
    }

    /**
     * Supplies the context, host activity and showActions flag that the branches read.
     */
    public final UserProfileDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        UserProfileDialog userProfileDialog = this.dialog;
        switch (i) {
            case 0:
                userProfileDialog.dismiss();
                break;
            case 1:
                userProfileDialog.dismiss();
                Intent intent = new Intent(userProfileDialog.getContext(), (Class<?>) SaveAddressActivity.class);
                intent.putExtra("isHome", false);
                userProfileDialog.getContext().startActivity(intent);
                break;
            case 2:
                userProfileDialog.dismiss();
                Intent intent2 = new Intent(userProfileDialog.getContext(), (Class<?>) LocationNearbyActivity.class);
                userProfileDialog.getContext().startActivity(intent2);
                break;
            case 3:
                userProfileDialog.dismiss();
                Intent intent3 = new Intent("key_home");
                intent3.putExtra("key", "showFriend");
                // Goes through LocalBroadcastManager, so only receivers registered in this process
                // for the key_home action get it.
                LocalBroadcastManager.getInstance(userProfileDialog.getContext()).sendBroadcast(intent3);
                break;
            case 4:
                userProfileDialog.dismiss();
                Intent intent4 = new Intent(userProfileDialog.getContext(), (Class<?>) VelviNixListActivity.class);
                userProfileDialog.getContext().startActivity(intent4);
                break;
            case 5:
                // Only the profile and language branches set this shared flag before leaving.
                LanguageHelper.isAdRequested = true;
                userProfileDialog.dismiss();
                Intent intent5 = new Intent(userProfileDialog.getContext(), (Class<?>) ProfileActivity.class);
                userProfileDialog.getContext().startActivity(intent5);
                break;
            case 6:
                LanguageHelper.isAdRequested = true;
                userProfileDialog.dismiss();
                Context languageContext = userProfileDialog.getContext();
                Intent languageIntent = new Intent(userProfileDialog.getContext(), (Class<?>) LanguageActivity.class);
                languageIntent.putExtra("from_splash", false);
                languageContext.startActivity(languageIntent);
                break;
            case 7:
                userProfileDialog.dismiss();
                Intent intent6 = new Intent(userProfileDialog.getContext(), (Class<?>) ShareAppActivity.class);
                userProfileDialog.getContext().startActivity(intent6);
                break;
            case 8:
                userProfileDialog.dismiss();
                Context context = userProfileDialog.getContext();
                // The dialog is dismissed either way. An already rated app just closes the menu.
                if (!AppUtils.isRated(context)) {
                    Context context2 = userProfileDialog.getContext();
                    Context context3 = userProfileDialog.getContext();
                    PermissionUtils.showRateDialog(context2, context3, userProfileDialog.getActivity(), false);
                }
                break;
            default:
                // showActions selects which home activity is excluded: HomeActivityMap when true,
                // HomeActivity when false.
                if (userProfileDialog.getShowActions()) {
                    Context context4 = userProfileDialog.getContext();
                    // When isOpenResume is false, the exclusion goes to the library's
                    // AppOpenManager. Otherwise it is added to the app's own holder's
                    // disabledActivities set.
                    if (!AppUtils.isOpenResume(context4)) {
                        AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivityMap.class);
                    } else {
                        AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivityMap.class);
                    }
                } else {
                    Context context5 = userProfileDialog.getContext();
                    if (!AppUtils.isOpenResume(context5)) {
                        AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity.class);
                    } else {
                        AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity.class);
                    }
                }
                // This is the only branch that starts something without dismissing the dialog, so
                // it is still open when the user returns.
                Intent intent7 = new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/policy"));
                userProfileDialog.getContext().startActivity(intent7);
                break;
        }
    }
}
