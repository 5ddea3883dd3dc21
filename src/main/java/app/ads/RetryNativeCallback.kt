/*
 * Inflates layoutId into container when a native ad loads, and after each click requests another
 * ad for the same container. Mode 0 handles the retry itself: it checks network and consent, then
 * loads again through a new mode-0 instance with the same adUnitId. If any step fails, it hides
 * the container through LanguageHelper. Other modes route the click through
 * AdDisplayHelper.showNativeAd, passing adUnitId in as that method's preference key.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.garravel.gps.trackinglocation.util.DeviceUtils

/**
 * Mode 0 requires a non-null container and toggles its visibility through LanguageHelper. Other modes
 * accept a null container and leave visibility alone.
 */
class RetryNativeCallback(
    private val context: Context,
    private val layoutId: Int,
    private val container: ViewGroup?,
    private val adUnitId: String,
    private val mode: Int
) : NativeCallback() {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (mode) {
            0 -> {
                val adView = LayoutInflater.from(context).inflate(layoutId, null) as NativeAdView
                // container!! throws on null; after it, smart casting lets the later calls use
                // container directly.
                container!!.removeAllViews(); container.addView(adView); LanguageHelper.showView(container)
                Admob.getInstance().pushAdsToViewCustom(ad, adView)
            }
            else -> {
                val adView = LayoutInflater.from(context).inflate(layoutId, null) as NativeAdView
                container?.removeAllViews(); container?.addView(adView)
                ad?.let { Admob.getInstance().pushAdsToViewCustom(it, adView) }
            }
        }
    }

    override fun onAdFailedToLoad() {
        when (mode) {
            // Mode 0 skips super.onAdFailedToLoad and hides the container as well as emptying it;
            // other modes call super and only empty it.
            0 -> { container!!.removeAllViews(); LanguageHelper.hideView(container) }
            else -> { super.onAdFailedToLoad(); container?.removeAllViews() }
        }
    }

    override fun onAdClick() {
        when (mode) {
            0 -> {
                // The new callback receives the same layout, container, ad unit and mode 0, so
                // each successful click repeats the cycle.
                super.onAdClick(); val layoutId = this.layoutId
                if (DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context).canRequestAds()) {
                    try {
                        Admob.getInstance().loadNativeAd(context, adUnitId, RetryNativeCallback(context, layoutId, container, adUnitId, 0))
                    } catch (e: Exception) { container!!.removeAllViews(); LanguageHelper.hideView(container) }
                } else { container!!.removeAllViews(); LanguageHelper.hideView(container) }
            }
            else -> { super.onAdClick(); AdDisplayHelper.showNativeAd(context, adUnitId, this.layoutId, container) }
        }
    }
}
