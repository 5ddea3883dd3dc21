/*
 * Top-level helpers shared across the app: timestamp formatting, keyboard hiding with immersive
 * mode, permission checks that depend on the Android version, a rating dialog, a special-character
 * test and a fade blink. Each permission check only reads the current grant state and never
 * requests anything. DialogPermissionSAndC relies on the storage and camera checks and on
 * blinkOnce. JvmName makes Java callers see these functions as static methods of ExtensionKt.
 */
@file:JvmName("ExtensionKt")

package com.garravel.gps.trackinglocation.util

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.garravel.gps.trackinglocation.R
import com.nlbn.ads.callback.IClickBtn
import com.nlbn.ads.rate.RateBuilder

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.text.Regex

fun Long.toDateTimeFormat(): String {
    // hh is a 12-hour field and the pattern has no AM/PM marker. The formatter uses the default
    // locale and time zone and is created anew on each call.
    val sdf = SimpleDateFormat("hh:mm - dd/MM/yyyy")
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return sdf.format(calendar.timeInMillis)
}

/**
 * Hides the soft keyboard using the focused view's window token, or a new unattached View when
 * nothing has focus. It then sets sticky immersive full-screen flags that also hide the navigation
 * bar.
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = activity.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(activity)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}

fun isLocationPermissionGranted(context: Context): Boolean {
    val fineLocationPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    val coarseLocationPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    // Both fine and coarse location must be granted; coarse alone returns false.
    return fineLocationPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED
}

fun isCheckPermissionNotifi(context: Context): Boolean {
    // Below Android 13 (TIRAMISU), notification posting is not a runtime permission, so the check
    // reports it as granted.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        true
    } else {
        ActivityCompat.checkSelfPermission(
            context,
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }
}

fun isCheckPermissionFRSERVICE(context: Context): Boolean {
    // Reports true up to Android 10 (Q); above that, it checks FOREGROUND_SERVICE by its string
    // name.
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        true
    } else {
        ActivityCompat.checkSelfPermission(
            context,
            "android.permission.FOREGROUND_SERVICE"
        ) == PackageManager.PERMISSION_GRANTED
    }
}

fun isCheckPermissionStorage(context: Context): Boolean {
    // On Android 13 and later only READ_MEDIA_IMAGES counts; earlier versions need both READ and
    // WRITE external storage.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED

    } else {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}

fun isCheckPermissionCamera(context: Context): Boolean {
    return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
/**
 * Shows a non-cancelable rating dialog. isFinish decides whether the Not now and rate paths also
 * end the task with finishAffinity. The receiver Context is not read; the context parameter is
 * used throughout.
 */
fun Context.showDialogRate(context: Context, activity: Activity, isFinish: Boolean) {
    SystemUtil.setLocale(context)
    val rateBuilder = RateBuilder(activity)
        .setTextTitle(context.getString(R.string.titile_rate))
        .setTextContent(context.getString(R.string.content_rate, context.getString(R.string.app_name)))
        .setTextButton(context.getString(R.string.Rate_us), context.getString(R.string.Not_now))
        .setTextTitleColor(Color.parseColor("#000000"))
        .setDrawableButtonRate(R.drawable.border_quit_exit)
        .setColorRatingBar("#FFF732").setNumberRateInApp(5).setNumberRateDefault(5)
        .setTextContentColor(Color.parseColor("#000000"))
        .setTextRateUsColor(Color.parseColor("#FFFFFF"))
        .setTextNotNowColor(Color.parseColor("#33000000"))
        .setOnclickBtn(object : IClickBtn {
            override fun onclickNotNow() {
                if (isFinish) {
                    // The open count is increased only on paths that finish the app.
                    MyApp.increaseCountOpenApp(context)
                    activity.finishAffinity()
                }
            }

            override fun onClickRate(rate: Float) {
                // Branch order matters: below 1 and 5 or above both return first, so the third
                // branch covers 1 up to under 5. Example: rate 3 marks the app rated, shows a
                // toast and finishes if isFinish; rate 5 does nothing here.
                when {
                    rate < 1 -> return
                    rate >= 5 -> return
                    rate < 5 -> {
                        MyApp.forceRated(context)
                        Toast.makeText(context, context.getString(R.string.Rate_Success), Toast.LENGTH_SHORT).show()
                        if (isFinish) {
                            MyApp.increaseCountOpenApp(context)
                            activity.finishAffinity()
                        }
                    }
                }
            }

            // Marks the app rated but, unlike the other finishing paths, does not increase the
            // open count.
            override fun onReviewAppSuccess() {
                MyApp.forceRated(context)
                if (isFinish) activity.finishAffinity()
            }
        })
    rateBuilder.build()
    // Applied after build, so back presses and outside taps cannot close the dialog and the user
    // must pick a button.
    rateBuilder.rateAppDiaLog.setCancelable(false)
    rateBuilder.rateAppDiaLog.show()
}

fun containsSpecialCharacters(input: String): Boolean {
    // Biểu thức chính quy để kiểm tra ký tự đặc biệt
    val specialCharactersRegex = Regex("[^a-zA-Z0-9 ]")
    // Kiểm tra xem chuỗi có khớp với biểu thức chính quy không
    return specialCharactersRegex.containsMatchIn(input)
}

fun View.blinkOnce(duration: Long = 1000, startDelay: Long = 0) {
    // The duration is split evenly with integer division: the default 1000 gives 500 ms out and
    // 500 ms in, and 1001 gives the same. The view ends fully opaque.
    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        this.duration = duration / 2
    }

    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        this.duration = duration / 2
    }

    AnimatorSet().apply {
        playSequentially(fadeOut, fadeIn)
        this.startDelay = startDelay
        start()
    }
}
