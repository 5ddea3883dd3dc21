/*
 * Runs a three-page onboarding guide. It builds and checks its views, starts a native ad loader,
 * optionally loads a banner, and sets up a ViewPager2 with fade and custom page transformers. Page
 * changes and the next and skip buttons are handled by callback and listener objects that are
 * given this activity. Whether skip is shown and which label the button gets depend on whether the
 * intro was shown before and on four permissions. finishIntroAndNavigate ends the guide, opens
 * either the home screen or the permission request screen, and stores the Key_intro flag.
 */
package com.garravel.gps.trackinglocation.ui.guide

import permission.PermissionUtils
import pager.GuidePageChangeCallback
import androidx.viewpager2.widget.CompositePageTransformer
import pager.FadePageTransformer
import app.onboarding.GuideClickListener
import app.onboarding.NativeAdLoader
import app.onboarding.PageAdapter
import app.onboarding.PageTransformer
import ads.nativebinding.AppUtils
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.permission.RequestPermissionActivity
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import androidx.viewbinding.ViewBindings
import databinding.GuideOneBinding

class GuideOneActivity : BaseActivity<GuideOneBinding>() {
    var pagerAdapter: PageAdapter? = null
    @JvmField
    var currentPage = START_PAGE
    /**
     * Label for the main button. initView first sets it to the next text and then decides its
     * final value at the end of that method.
     */
    var buttonText = ""

    companion object {
        const val START_PAGE = 0
    }

    /**
     * Picks the next screen. On a first run (intro not yet shown), home opens only when location,
     * background location, contacts and notification permissions are all granted; otherwise the
     * permission request screen opens. Once the intro has been shown, home opens directly. For
     * example, a first run with notifications denied goes to the permission screen.
     */
    fun finishIntroAndNavigate() {
        if (!AppUtils.isIntroShown(this@GuideOneActivity)) {
            if (PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasBackgroundLocationPermission(this) && PermissionUtils.hasContactsPermission(this) && PermissionUtils.hasNotificationPermission(
                    this
                )
            ) {
                startActivity(Intent(this@GuideOneActivity, HomeActivity::class.java))
            } else {
                startActivity(RequestPermissionActivity.LAUNCHER.createLaunchIntent(this@GuideOneActivity))
            }
        } else {
            startActivity(Intent(this@GuideOneActivity, HomeActivity::class.java))
        }
        // finish() only schedules the end of the activity, so the preference write below still
        // runs.
        finish()
        // commit() writes Key_intro synchronously to the preferences file named after the package.
        getSharedPreferences(
            packageName,
            Context.MODE_MULTI_PROCESS
        ).edit().putBoolean("Key_intro", true).commit()
    }


    override fun initView() {
        // Launched in lifecycleScope, so the coroutine is cancelled when this activity is
        // destroyed.
        lifecycleScope.launch(block = NativeAdLoader(this@GuideOneActivity, null) as suspend CoroutineScope.() -> Unit)


        val banner = binding.banner
        val banner_shimmer = findViewById<View>(R.id.banner_shimmer) as ViewGroup
        // The banner loads only when the stored flag is true (true if it was never set), the
        // device is online and consent allows ad requests. If any of these fails, the banner
        // container is emptied.
        if (AppUtils.getPrefBoolean(this, "is_load_banner_guide_first", true) && DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(
                this
            ).canRequestAds()
        ) {
            val config = BannerPlugin.Config()
            config.defaultAdUnitId = getString(R.string.banner_id)
            config.defaultBannerType = BannerPlugin.BannerType.Adaptive
            // The refresh interval in seconds comes from cb_fetch_interval and is narrowed from
            // Long with toInt. When the key is unset, the banner refreshes every 999 seconds.
            config.defaultRefreshRateSec = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS).getLong("cb_fetch_interval", 999).toInt()
            Admob.getInstance().loadBannerPlugin(this, banner, banner_shimmer, config)
        } else {
            banner.removeAllViews()
        }
        buttonText = getString(R.string.lb_next)

        pagerAdapter = PageAdapter().apply {
            this.pageCount = 3
            context = this@GuideOneActivity
        }
        binding.viewPager.adapter = pagerAdapter
        // With clipping turned off, neighbouring pages can draw outside the pager's bounds. An
        // offscreen limit of 2 keeps all three pages laid out.
        binding.viewPager.clipToPadding = false
        binding.viewPager.clipChildren = false
        binding.viewPager.offscreenPageLimit = 2
        // ViewPager2's first child is its internal RecyclerView, which is where the overscroll
        // mode must be set.
        binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_ALWAYS

        // On every scroll step, each page goes through the fade first and then PageTransformer(0).
        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(FadePageTransformer())
            addTransformer(PageTransformer(0))
        }
        binding.viewPager.setPageTransformer(compositePageTransformer)
        binding.viewPager.registerOnPageChangeCallback(GuidePageChangeCallback(this@GuideOneActivity))

        // Both buttons share GuideClickListener and are told apart by the int argument: 0 for
        // next, 1 for skip.
        binding.tvNext.setOnClickListener(GuideClickListener(this@GuideOneActivity, 0))
        binding.tvSkip.setOnClickListener(GuideClickListener(this@GuideOneActivity, 1))


        // On a first run, skip is hidden (INVISIBLE keeps its space), and the label is get started
        // only when all four permissions are granted, otherwise next. Once the intro has been
        // shown, skip is visible and the label is always get started.
        if (!AppUtils.isIntroShown(this@GuideOneActivity)) {
            binding.tvSkip.visibility = View.INVISIBLE
            if (PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasBackgroundLocationPermission(this) && PermissionUtils.hasContactsPermission(this) && PermissionUtils.hasNotificationPermission(
                    this
                )
            ) {
                buttonText = getString(R.string.text_get_start)
            } else {
                buttonText = getString(R.string.lb_next)
            }
        } else {
            binding.tvSkip.visibility = View.VISIBLE
            buttonText = getString(R.string.text_get_start)
        }
    }

    /**
     * Inflates without a parent and looks up views in a fixed order, returning the binding only if
     * every view is found. ll_circle and rl_top are checked for presence but are not kept in the
     * binding.
     */
    override fun setBinding(inflater: LayoutInflater): GuideOneBinding {
        val view = inflater.inflate(R.layout.activity_guide_one, null, false)
        // Each lookup records its id so that a missing view can be reported by name
        var missingId = R.id.banner
        val banner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner)
        if (banner != null) {
            missingId = R.id.ll_circle
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_circle) != null) {
                missingId = R.id.rl_top
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top) != null) {
                    missingId = R.id.shimmer
                    val bannerShimmer: View? = ViewBindings.findChildViewById<View>(view, R.id.shimmer)
                    if (bannerShimmer != null) {
                        missingId = R.id.tv_next
                        val tvNext = ViewBindings.findChildViewById<TextView>(view, R.id.tv_next)
                        if (tvNext != null) {
                            missingId = R.id.tv_skip
                            val tvSkip = ViewBindings.findChildViewById<TextView>(view, R.id.tv_skip)
                            if (tvSkip != null) {
                                missingId = R.id.view_1
                                val indicator1 = ViewBindings.findChildViewById<ImageView>(view, R.id.view_1)
                                if (indicator1 != null) {
                                    missingId = R.id.view_2
                                    val indicator2 = ViewBindings.findChildViewById<ImageView>(view, R.id.view_2)
                                    if (indicator2 != null) {
                                        missingId = R.id.view_3
                                        val indicator3 = ViewBindings.findChildViewById<ImageView>(view, R.id.view_3)
                                        if (indicator3 != null) {
                                            missingId = R.id.view_pager2
                                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager2)
                                            if (viewPager != null) {
                                                return GuideOneBinding(
                                                    view as RelativeLayout, banner, bannerShimmer, tvNext, tvSkip,
                                                    indicator1, indicator2, indicator3, viewPager
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first id whose lookup failed, so the exception names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
