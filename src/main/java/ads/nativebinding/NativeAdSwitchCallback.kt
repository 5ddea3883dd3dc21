/*
 * Routes native ad events to one of several screens, which it reaches through an untyped target
 * that is cast according to type. A click asks that screen to request a new ad. A failure empties
 * the screen's ad container. A loaded ad is inflated into a layout, swapped into the container and
 * bound with pushAdsToViewCustom. The caller must pair each target with the matching type, because
 * every branch casts with "as", and a mismatch throws ClassCastException.
 */
package ads.nativebinding

import dialogs.PermissionDialog
import app.ads.LocationNotificationPermissionDialog
import app.ads.StorageCameraPermissionDialog

import android.view.LayoutInflater

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.garravel.gps.trackinglocation.R

/**
 * Native ad callback shared by several screens; [type] selects the screen:
 * 0 for [LanguageActivity], 1 for [PermissionDialog], 2 for [LocationNotificationPermissionDialog],
 * anything else for [StorageCameraPermissionDialog].
 */
class NativeAdSwitchCallback(
    @JvmField val target: Any,
    @JvmField val type: Int
) : NativeCallback() {

    /**
     * Every branch calls super first and then has the target start a fresh load, so each click
     * replaces the shown ad.
     */
    override fun onAdClick() {
        when (type) {
            0 -> {
                super.onAdClick()
                (target as LanguageActivity).loadSplashNativeAd()
            }

            1 -> {
                super.onAdClick()
                (target as PermissionDialog).loadNativeAd()
            }

            2 -> {
                super.onAdClick()
                (target as LocationNotificationPermissionDialog).loadNativeAd()
            }

            else -> {
                super.onAdClick()
                (target as StorageCameraPermissionDialog).loadNativeAd()
            }
        }
    }

    /**
     * The language screen reaches its container directly. The dialogs go through nullable views or
     * binding, so nothing happens once those are null.
     */
    override fun onAdFailedToLoad() {
        when (type) {
            0 -> (target as LanguageActivity).binding.adContainer.removeAllViews()
            1 -> (target as PermissionDialog).views?.adContainer?.removeAllViews()
            2 -> (target as LocationNotificationPermissionDialog).binding?.container?.removeAllViews()
            else -> (target as StorageCameraPermissionDialog).binding?.container?.removeAllViews()
        }
    }

    /**
     * Only the language screen chooses its layout by the full-ads flag. All three dialogs use the
     * same small media layout.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        when (type) {
            0 -> {
                val inflater = LayoutInflater.from(target as LanguageActivity)
                val layoutId = if (Admob.getInstance().isLoadFullAds) {
                    R.layout.native_custom_ad_font_ignore_followtext_gray
                } else {
                    R.layout.native_custom_ad_32dp
                }
                val adView = inflater.inflate(layoutId, null) as NativeAdView
                // After the cast on the line above, target is smart-cast, so binding is reached
                // without a second cast.
                target.binding.adContainer.removeAllViews()
                target.binding.adContainer.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(ad, adView)
            }

            1 -> {
                val adView = LayoutInflater.from((target as PermissionDialog).context)
                    .inflate(R.layout.ads_native_small_media, null) as NativeAdView
                // Clearing before adding keeps one ad in the container. If views is null, the ad
                // is bound to a detached view.
                target.views?.adContainer?.removeAllViews()
                target.views?.adContainer?.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(ad, adView)
            }

            2 -> {
                val adView = LayoutInflater.from((target as LocationNotificationPermissionDialog).context)
                    .inflate(R.layout.ads_native_small_media, null) as NativeAdView
                target.binding?.container?.removeAllViews()
                target.binding?.container?.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(ad, adView)
            }

            else -> {
                val adView = LayoutInflater.from((target as StorageCameraPermissionDialog).context)
                    .inflate(R.layout.ads_native_small_media, null) as NativeAdView
                target.binding?.container?.removeAllViews()
                target.binding?.container?.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(ad, adView)
            }
        }
    }
}
