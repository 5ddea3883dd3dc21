/*
 * Static checks of runtime permissions and special accesses. Each one answers from the current
 * grant state, with API-level shortcuts where a permission does not exist on older versions.
 * Nothing is cached, so every call asks the system again. The rate dialog is configured and shown
 * in one call, and two small helpers hide the keyboard and blink a view.
 */
package permission;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.garravel.gps.trackinglocation.R;
import com.nlbn.ads.rate.RateBuilder;

import app.ads.LanguageHelper;
import app.ads.RatingCallback;

/**
 * Permission checks shared by the screens and permission dialogs, plus the rate dialog and two
 * small view helpers.
 */
public final class PermissionUtils {

    /**
     * Private constructor; only the static methods are used.
     */
    private PermissionUtils() {
    }

    /**
     * The single grant test. It is true only for PERMISSION_GRANTED, so a denied or
     * never-requested permission reads as false.
     */
    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks fine location only. A user who granted just coarse location gets false here but true
     * from hasLocationAccess.
     */
    public static boolean hasLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasLocationAccess(Context context) {
        return granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasBackgroundLocationPermission(Context context) {
        // Background location is a separate runtime permission only from API 29.
        if (Build.VERSION.SDK_INT < 29) {
            return true;
        }
        return granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Below API 33 notifications need no runtime permission, so this returns true there.
     */
    public static boolean hasNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT < 33) {
            return true;
        }
        return granted(context, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * From API 33 only READ_MEDIA_IMAGES is checked; older versions need read and write storage.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return granted(context, Manifest.permission.READ_MEDIA_IMAGES);
        }
        // Both storage permissions must be granted; either one alone gives false.
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    /**
     * Returns true on API 29 and below without checking.
     */
    public static boolean hasForegroundServicePermission(Context context) {
        if (Build.VERSION.SDK_INT <= 29) {
            return true;
        }
        return granted(context, Manifest.permission.FOREGROUND_SERVICE);
    }

    public static boolean hasContactsPermission(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Usage access is not a runtime permission: it is granted in the settings and read from
     * AppOpsManager.
     */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        // checkOpNoThrow returns a mode instead of throwing when the uid and package do not match.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Besides hiding the keyboard, this switches the window to sticky immersive fullscreen.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View that is never attached is created only so there is
        // something to ask for a window token.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Sets exactly these four flags, replacing any visibility flags set earlier rather than
        // adding to them.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Blinks the view once: 500 ms fade out, then 500 ms fade in.
     */
    public static void highlight(View view) {
        // The explicit start values make the view jump to alpha 1 first, then run from 1 to 0 and
        // back to 1. It always ends fully visible after 1000 ms, whatever its alpha was before.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOut.setDuration(500L);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(500L);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeOut, fadeIn);
        set.start();
    }

    /**
     * Rate dialog. With isFinish, closing it through any handled path finishes the whole task.
     */
    public static void showRateDialog(Context receiver, Context context, Activity activity, boolean isFinish) {
        // Runs before the getString calls below, so whatever it changes in context is in place
        // when the texts are read.
        LanguageHelper.applySavedLanguage(context);
        // The dialog is built for activity while its texts come from context. The button callback
        // receives isFinish, context and activity.
        RateBuilder rateBuilder = new RateBuilder(activity)
                .setTextTitle(context.getString(R.string.titile_rate))
                .setTextContent(context.getString(R.string.content_rate, context.getString(R.string.app_name)))
                .setTextButton(context.getString(R.string.Rate_us), context.getString(R.string.Not_now))
                .setTextTitleColor(Color.parseColor("#000000"))
                .setDrawableButtonRate(R.drawable.border_quit_exit)
                .setColorRatingBar("#FFF732").setNumberRateInApp(5).setNumberRateDefault(5)
                .setTextContentColor(Color.parseColor("#000000"))
                .setTextRateUsColor(Color.parseColor("#FFFFFF"))
                .setTextNotNowColor(Color.parseColor("#33000000"))
                .setOnclickBtn(new RatingCallback(isFinish, context, activity));
        rateBuilder.build();
        // Not cancelable, so only the dialog's own buttons can close it.
        rateBuilder.rateAppDiaLog.setCancelable(false);
        rateBuilder.rateAppDiaLog.show();
    }
}
