/*
 * Builds the intro pager. initView lays out NativeAdItem pages in display order and adds up to two
 * full-screen native ad pages between the content pages when preferences, the Admob full-ads flag
 * and consent allow. It then passes the list to MultiViewAdapter and sets up the ViewPager2 with
 * fade and custom transforms. binding.viewPager comes from the pager that setBinding finds, and
 * onDestroy closes the Admob loading dialog.
 */
package com.garravel.gps.trackinglocation.ui.intro

import ads.nativead.BaseHiltActivity
import ads.nativead.NativeAdItem
import ads.nativebinding.AppUtils
import app.adapter.MultiViewAdapter
import app.ads.LanguageHelper
import app.onboarding.PageTransformer
import androidx.viewpager2.widget.CompositePageTransformer
import pager.FadePageTransformer
import androidx.activity.ScreenAction
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.garravel.gps.trackinglocation.R
import androidx.viewbinding.ViewBindings
import databinding.IntroBinding

class IntroActivity : BaseHiltActivity<IntroBinding>(0) {
    @JvmField
    val pages = ArrayList<Any?>()
    lateinit var adapter: MultiViewAdapter
    override fun initView() {
        // Runs before the getString calls below, so any locale it sets applies to the page texts.
        LanguageHelper.applySavedLanguage(this)
        intent.getBooleanExtra("isFromSetting", false)
        // The last flag comes from "is_load_native_intro" and is true when that preference is
        // unset.
        pages.add(
            NativeAdItem(
                START_PAGE,
                R.drawable.img_intro_1,
                R.drawable.img_intro_1,
                getString(R.string.title_intro_1),
                getString(R.string.content_intro_1),
                getString(R.string.native_intro_1),
                AppUtils.getPrefBoolean(
                    this,
                    "is_load_native_intro",
                    true
                )
            )
        )

        // Unlike the other content pages, this one gets an empty ad string and a fixed false flag.
        pages.add(
            NativeAdItem(
                START_PAGE + 1,
                R.drawable.img_intro_2,
                R.drawable.img_intro_2_expanded,
                getString(R.string.title_intro_2),
                getString(R.string.content_intro_2),
                "",
                false
            )
        )

        // Full-screen native ad page
        if (AppUtils.getPrefBoolean(this, "is_load_native_full_intro2", true) && Admob.getInstance().isLoadFullAds
            && ConsentHelper.getInstance(this).canRequestAds()
        ) {
            // Id -1 and zero drawables set this page apart from the content pages with ids 0 to 3.
            pages.add(NativeAdItem(-1, 0, 0, "", "", getString(R.string.native_full_intro), true))
        }

        // The flags of pages three and four depend on isLoadFullAds in opposite ways. With full
        // ads on, this flag is false and page four follows "is_load_native_intro_3". With full ads
        // off, this one follows "is_load_native_intro_2" and page four's is false.
        pages.add(
            NativeAdItem(
                START_PAGE + 2,
                R.drawable.img_intro_3,
                R.drawable.img_intro_3,
                getString(R.string.title_intro_3),
                getString(R.string.content_intro_3),
                getString(R.string.native_intro_3),
                AppUtils.getPrefBoolean(
                    this,
                    "is_load_native_intro_2",
                    true
                ) && !Admob.getInstance().isLoadFullAds
            )
        )

        // Full-screen native ad page
        if (AppUtils.getPrefBoolean(this, "is_load_native_full_intro3", true) && Admob.getInstance().isLoadFullAds
            && DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(this).canRequestAds()
        ) {
            // This second ad page also needs a network connection, which the first one does not
            // check.
            pages.add(NativeAdItem(-1, 0, 0, "", "", getString(R.string.native_full_intro), true))
        }

        pages.add(
            NativeAdItem(
                START_PAGE + 3,
                R.drawable.img_intro_4,
                R.drawable.img_intro_4_expanded,
                getString(R.string.title_intro_4),
                getString(R.string.content_intro_4),
                getString(R.string.native_intro_4),
                AppUtils.getPrefBoolean(
                    this,
                    "is_load_native_intro_3",
                    true
                ) && Admob.getInstance().isLoadFullAds
            )
        )
        // The adapter gets the same pages list, so its item order is the order built above.
        adapter = MultiViewAdapter(pages, this, ScreenAction(this, 3))
        binding.viewPager.adapter = adapter
        // Turning off clipping lets transformed pages draw outside their padding bounds.
        binding.viewPager.clipToPadding = false
        binding.viewPager.clipChildren = false
        binding.viewPager.offscreenPageLimit = 4
        // Child 0 of a ViewPager2 is its internal RecyclerView, so the overscroll effect is set
        // there.
        binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_ALWAYS
        // Each page gets the transformers in the order they are added: fade first, then
        // PageTransformer(1).
        val compositeTransformer = CompositePageTransformer()
        compositeTransformer.addTransformer(FadePageTransformer())
        compositeTransformer.addTransformer(PageTransformer(1))
        binding.viewPager.setPageTransformer(compositeTransformer)
    }

    override fun setBinding(layoutInflater: LayoutInflater): IntroBinding {
        val view = layoutInflater.inflate(R.layout.activity_intro, null, false)
        // If the layout has no view_pager2, this fails fast with the resource name instead of
        // crashing later on a null pager.
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager2)
        if (viewPager == null) {
            val resourceName = view.resources.getResourceName(R.id.view_pager2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Assumes the root of activity_intro is a RelativeLayout; any other root makes this cast
        // throw.
        return IntroBinding(view as RelativeLayout, viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown, so no Admob loading dialog is left showing once the
        // activity is destroyed.
        Admob.getInstance().dismissLoadingDialog()
    }

    companion object {
        /**
         * Base id for the content pages, which are numbered START_PAGE to START_PAGE+3.
         */
        const val START_PAGE = 0
    }
}
