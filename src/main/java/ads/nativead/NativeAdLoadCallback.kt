/*
 * Handles the result of a native ad request for a list item. On load it inflates the full or the
 * compact layout, chosen by the Admob full-ads flag, puts that view alone in the container and
 * binds the ad to it. On failure it hides the container, unless the loading layout is the
 * full-background one. A click starts a new load with a fresh callback built from the same
 * arguments, so the ad is replaced in the same container.
 */
package ads.nativead

import app.ads.LanguageHelper
import app.adapter.MultiViewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.garravel.gps.trackinglocation.R

class NativeAdLoadCallback(
    @JvmField val host: MultiViewAdapter,
    @JvmField val fullLayoutRes: Int,
    @JvmField val compactLayoutRes: Int,
    @JvmField val container: ViewGroup,
    @JvmField val slot: HelpGuideViewHolder,
    @JvmField val layoutResId: Int,
    @JvmField val adUnitId: String
) : NativeCallback() {

    override fun onAdClick() {
        super.onAdClick()
        // Reload the native ad into the same container after a click
        Admob.getInstance().loadNativeAd(
            slot.adapter.context,
            adUnitId,
            NativeAdLoadCallback(
                slot.adapter,
                fullLayoutRes,
                compactLayoutRes,
                container,
                slot,
                layoutResId,
                adUnitId
            )
        )
    }

    override fun onAdFailedToLoad() {
        // The full-background loading layout keeps its container as it is on failure.
        if (layoutResId != R.layout.custom_native_ad_ads_loading_full_background) {
            LanguageHelper.hideView(container)
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val resId = if (Admob.getInstance().isLoadFullAds) {
            fullLayoutRes
        } else {
            compactLayoutRes
        }
        val adView = LayoutInflater.from(host.context).inflate(resId, null) as NativeAdView
        // Old children are cleared first, so the container only ever holds the newest ad view.
        container.removeAllViews()
        container.addView(adView)
        Admob.getInstance().pushAdsToViewCustom(ad, adView)
    }
}
