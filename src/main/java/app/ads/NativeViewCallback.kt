/*
 * Fills a container when a requested native ad arrives and empties it on failure. mode chooses the
 * layout: 0 means the home slot, and any other value means the second home slot.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.garravel.gps.trackinglocation.R

class NativeViewCallback(
    private val context: Context,
    private val container: ViewGroup?,
    private val mode: Int
) : NativeCallback() {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        val layout = when (mode) {
            // Mirrors the layout choice AdDisplayHelper.showNativeHome makes for a preloaded
            // splash ad.
            0 -> if (Admob.getInstance().isLoadFullAds()) R.layout.custom_native_full_screen else R.layout.custom_native_splash_free
            else -> R.layout.custom_native_full_screen
        }
        val adView = LayoutInflater.from(context).inflate(layout, null) as NativeAdView
        container?.removeAllViews(); container?.addView(adView)
        ad?.let { Admob.getInstance().pushAdsToViewCustom(it, adView) }
    }

    override fun onAdFailedToLoad() { super.onAdFailedToLoad(); container?.removeAllViews() }

    /**
     * A click makes the matching AdDisplayHelper method run its checks again and request a fresh
     * ad into the same container.
     */
    override fun onAdClick() {
        when (mode) {
            0 -> { super.onAdClick(); AdDisplayHelper.showNativeHome(context, container) }
            else -> { super.onAdClick(); AdDisplayHelper.showNativeHome2(context, container) }
        }
    }
}
