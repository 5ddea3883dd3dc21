/*
 * Lets the user pick the app language from a list of sixteen entries, with a native ad in the
 * frame above the list, then stores the choice and moves on to the next screen. initView branches
 * on the "from_splash" extra. The first-launch branch derives a code from the system locale or
 * from the saved "KEY_LANGUAGE", localizes the header and moves the current language to index 3.
 * The other branch reads the saved code and marks or lifts it through setLanguageDefault. ivDone
 * writes the choice and several flags to the "data", "MY_PRE" and package-named preference files,
 * opens IntroActivity or HomeActivity, and then applies the saved language through LanguageHelper.
 */
package com.garravel.gps.trackinglocation.ui.language

import ads.nativead.BaseHiltActivity

import ads.nativebinding.AppUtils
import ads.nativebinding.LanguageAdapter
import ads.nativebinding.LanguageModel
import ads.nativebinding.NativeAdSwitchCallback

import app.ads.LanguageHelper
import app.ads.RetryNativeCallback

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

import androidx.viewbinding.ViewBindings

import databinding.LanguageBinding

/**
 * Passed to LanguageAdapter as both the context and the IClickLanguage listener at the end of
 * initView.
 */
class LanguageActivity : BaseHiltActivity<LanguageBinding>(1),
    IClickLanguage {
    /**
     * Stays null until the last lines of initView, so a safe-call on it before then does nothing.
     */
    var languageAdapter: LanguageAdapter? = null
    /**
     * Set from the "from_splash" extra; when false, the adapter's animation is switched off.
     */
    var fromSplash = false
    /**
     * The same list object is handed to LanguageAdapter, so reordering and isChecked changes made
     * before that call decide the first display.
     */
    private var languages = ArrayList<LanguageModel>()
    /**
     * Whitelist that ivDone checks for every code other than "en"; a code outside it is replaced
     * by the stored "KEY_LANGUAGE" value. It holds twenty codes, and some of them, such as "ro" or
     * "it", have no entry in the displayed list.
     */
    private val languageCodes = arrayOf(
        "hi",
        "pt",
        "es",
        "ro",
        "fr",
        "de",
        "nl",
        "it",
        "zh",
        "ar",
        "phi",
        "tr",
        "pt-BR",
        "zh-CN",
        "zh-TW",
        "bn",
        "ru",
        "ja",
        "ko",
        "in"
    )
    /**
     * The code that ivDone stores under "KEY_LANGUAGE"; when empty, ivDone only re-applies the
     * saved language.
     */
    var selectedLanguage: String = ""
    var autoSelect = true

    /**
     * Assigned on the first line of initView; setLanguageDefault reads "nativeLanguage" from it,
     * so it must run after that assignment.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * Starts the target with an empty extras bundle and leaves finishing the current screen to the
     * caller.
     */
    private fun openActivity(
        activity: LanguageActivity,
        c: Class<*>?,
    ) {
        val intent = Intent(activity, c)
        val bundle = Bundle()
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    companion object {
        /**
         * Used as the insertion index in setLanguageDefault, so the saved language lands at the
         * top of the list.
         */
        const val DEFAULT_INT = 0

    }

    // Looks up every required view and reports the first one missing from the layout
    override fun setBinding(inflater: LayoutInflater): LanguageBinding {
        val view = inflater.inflate(R.layout.activity_language, null, false)
        // missingId is advanced before each lookup, so when a lookup fails it names the first view
        // that is absent. For example, if fr_ads and iv_done exist but iv_done_disabled does not,
        // the exception reports iv_done_disabled.
        var missingId = R.id.fr_ads
        val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
        if (frAds != null) {
            missingId = R.id.iv_done
            val ivDone = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_done)
            if (ivDone != null) {
                missingId = R.id.iv_done_disabled
                val ivDoneDisabled = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_done_disabled)
                if (ivDoneDisabled != null) {
                    missingId = R.id.ll_header
                    // ll_header and toolbar are only checked for presence; neither is passed into
                    // the binding.
                    if ((ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_header)) != null) {
                        missingId = R.id.rcv_language
                        val rcvLanguage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_language)
                        if (rcvLanguage != null) {
                            missingId = R.id.toolbar
                            if ((ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar)) != null) {
                                missingId = R.id.tv_language
                                val tvLanguage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_language)
                                if (tvLanguage != null) {
                                    missingId = R.id.tv_subtitle
                                    val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                                    if (tvSubtitle != null) {
                                        // The cast requires the root of activity_language to be a
                                        // RelativeLayout; any other root type throws
                                        // ClassCastException here.
                                        return LanguageBinding(
                                            view as RelativeLayout,
                                            frAds,
                                            ivDone,
                                            ivDoneDisabled,
                                            rcvLanguage,
                                            tvLanguage,
                                            tvSubtitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its "package:id/name" form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        prefs = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
         fromSplash = intent.getBooleanExtra("from_splash", false)
        // Holds the same value as fromSplash and picks the first-launch branch below.
        val isFirstLaunchFlow = intent.getBooleanExtra("from_splash", false)
        if (isFirstLaunchFlow) {
            // The system locale's language is mapped onto the list's regional codes: "zh" becomes
            // "zh-CN", "pt" becomes "pt-BR", and anything else, such as "de", is kept as is.
            var defaultLang = Resources.getSystem().configuration.locales[0].language
            defaultLang =
                if ((defaultLang == "zh")) "zh-CN" else if (defaultLang == "pt") "pt-BR" else Resources.getSystem().configuration.locales[0].language



            // Returning users get their saved code, which defaults to "en"; first-time users get
            // the locale-derived code.
            selectedLanguage = if (!AppUtils.isFirstTime(this)) {
                baseContext.getSharedPreferences("data", Context.MODE_PRIVATE)
                    .getString("KEY_LANGUAGE", "en").toString()
            } else {
                defaultLang!!
            }
            // The header texts come from a context localized to selectedLanguage, so they appear
            // in that language before the app locale itself changes.
            val localizedContext = LanguageHelper.createLocalizedContext(this, selectedLanguage)
            binding!!.tvLanguage.text = localizedContext.getString(R.string.language)
            binding!!.tvSubtitle.text =
                localizedContext.getString(R.string.choose_your_preferred_language_to_start)
            // The enabled Done image is hidden and the disabled one is shown at 10% opacity. While
            // that view stays disabled, the click listener set at the end of initView does not
            // fire.
            binding!!.ivDone.setVisibility(View.INVISIBLE)
            binding!!.ivDoneDisabled.setEnabled(false)
            binding!!.ivDoneDisabled.setAlpha(0.1f)
            val string = getString(R.string.native_all_2)
            // Both the preference flag and the ad unit ID below are read at runtime; the flag
            // defaults to true when it was never stored.
            if (AppUtils.getPrefBoolean(this, "is_load_native_language", true)) {

                // isLoadFullAds only selects the layout that RetryNativeCallback fills; the
                // request conditions and the failure handling are the same in both branches.
                if (Admob.getInstance().isLoadFullAds) {
                    val frAds = binding!!.frAds
                    // A request is made only with a network connection and ad consent; otherwise
                    // the frame is emptied and passed to hideView.
                    if (DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(this).canRequestAds()) {
                        try {
                            Admob.getInstance().loadNativeAd(
                                this, string, RetryNativeCallback(
                                    this,
                                    R.layout.native_custom_ad_font_ignore_followtext_gray,
                                    frAds, string, 0
                                )
                            )
                        } catch (e: Exception) {
                            frAds.removeAllViews()
                            LanguageHelper.hideView(frAds)
                        }
                    } else {
                        frAds.removeAllViews()
                        LanguageHelper.hideView(frAds)
                    }
                } else {
                    val frAds = binding!!.frAds
                    if (DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(this).canRequestAds()) {
                        try {
                            Admob.getInstance().loadNativeAd(
                                this, string, RetryNativeCallback(
                                    this,
                                    R.layout.native_custom_ad_32dp,
                                    frAds, string, 0
                                )
                            )
                        } catch (e: Exception) {
                            frAds.removeAllViews()
                            LanguageHelper.hideView(frAds)
                        }
                    } else {
                        frAds.removeAllViews()
                        LanguageHelper.hideView(frAds)
                    }
                }
            } else {
                // With the flag off, the frame is only emptied and is not passed to hideView.
                binding!!.frAds.removeAllViews()
            }

            // Base order of the sixteen entries, with "en" at index 0 and "hi" at index 3, before
            // the current language is moved. No entry is marked checked on this branch.
            languages.add(LanguageModel(getString(R.string.language_en), "en", false, R.drawable.flag_us))
            languages.add(LanguageModel(getString(R.string.language_es), "es", false, R.drawable.flag_es))
            languages.add(LanguageModel(getString(R.string.language_fr), "fr", false, R.drawable.flag_fr))
            languages.add(LanguageModel(getString(R.string.language_hi), "hi", false, R.drawable.flag_hi))
            languages.add(LanguageModel(getString(R.string.language_zh_cn), "zh-CN", false, R.drawable.flag_cn))
            languages.add(LanguageModel(getString(R.string.language_zh_tw), "zh-TW", false, R.drawable.flag_cn))
            languages.add(LanguageModel(getString(R.string.language_pt_br), "pt-BR", false, R.drawable.flag_bz))
            languages.add(LanguageModel(getString(R.string.language_pt), "pt", false, R.drawable.flag_pt))
            languages.add(LanguageModel(getString(R.string.language_ar), "ar", false, R.drawable.flag_ae))
            languages.add(LanguageModel(getString(R.string.language_bn), "bn", false, R.drawable.flag_bd))
            languages.add(LanguageModel(getString(R.string.language_ru), "ru", false, R.drawable.flag_ru))
            languages.add(LanguageModel(getString(R.string.language_de), "de", false, R.drawable.flag_de))
            languages.add(LanguageModel(getString(R.string.language_ja), "ja", false, R.drawable.flag_jp))
            languages.add(LanguageModel(getString(R.string.language_tr), "tr", false, R.drawable.flag_tr))
            languages.add(LanguageModel(getString(R.string.language_ko), "ko", false, R.drawable.flag_ko))
            languages.add(LanguageModel(getString(R.string.language_in), "in", false, R.drawable.flag_id))

            // selectedLanguage is derived again here; only on the first run is the saved language
            // also applied through LanguageHelper.
            if (AppUtils.isFirstTime(this)) {
                var defaultLang = Resources.getSystem().configuration.locales[0].language
                defaultLang = if ((defaultLang == "zh")) "zh-CN" else if (defaultLang == "pt") "pt-BR" else Resources.getSystem().configuration.locales[0].language
                selectedLanguage = defaultLang
                LanguageHelper.applySavedLanguage(this)
            } else {
                selectedLanguage =
                    baseContext.getSharedPreferences("data", Context.MODE_PRIVATE)
                        .getString("KEY_LANGUAGE", "en").toString()
            }
            var defaultLang1 = Resources.getSystem().configuration.locales[0].language
            defaultLang1 =
                if ((defaultLang1 == "zh")) "zh-CN" else if (defaultLang1 == "pt") "pt-BR" else Resources.getSystem().configuration.locales[0].language

            // Same rule as above, giving the code that is looked up in the list below.
            val selectedLanguageCode = if (!AppUtils.isFirstTime(this)) {
                baseContext.getSharedPreferences("data", Context.MODE_PRIVATE)
                    .getString("KEY_LANGUAGE", "en").toString()
            } else {
                defaultLang1
            }

            // English is remembered as the fallback for a derived code that has no entry in the
            // list.
            var englishLanguage: LanguageModel? = null
            for (languageModel in languages) {
                if (languageModel.isoLanguage == "en") {
                    englishLanguage = languageModel
                    break
                }
            }
            var selectedLanguageModel: LanguageModel? = null
            for (languageModel in languages) {
                if (languageModel.isoLanguage == selectedLanguageCode) {
                    selectedLanguageModel = languageModel
                    break
                }
            }
            // Move the current language (or English as a fallback) to the fourth place
            if (selectedLanguageModel != null) {
                // Example: a first-time user with system language "de" has "de" taken from index
                // 11 and inserted at 3, giving en, es, fr, de, hi… For "sv", which has no entry,
                // "en" is moved from 0 to 3 instead, giving es, fr, hi, en…
                languages.remove(selectedLanguageModel)
                languages.add(3, selectedLanguageModel)
            } else if (englishLanguage != null) {
                languages.remove(englishLanguage)
                languages.add(3, englishLanguage)
            }
            languageAdapter?.notifyDataSetChanged()
        }
        else {
            // Non-splash branch: the saved code, or "en" if none is stored, is the starting
            // selection, and the enabled Done image is shown.
            selectedLanguage =
                baseContext.getSharedPreferences("data", Context.MODE_PRIVATE)
                    .getString("KEY_LANGUAGE", "en").toString()
            binding!!.ivDone.setVisibility(View.VISIBLE)
            // Uses its own flag, the native_all_3 unit and the native_language layout, with no
            // isLoadFullAds switch; failures clear and hide the frame as above.
            if (AppUtils.getPrefBoolean(this, "is_load_native_language3", true)) {
                val string = getString(R.string.native_all_3)
                val frAds = binding!!.frAds
                if (DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(this).canRequestAds()) {
                    try {
                        Admob.getInstance().loadNativeAd(
                            this, string,
                            RetryNativeCallback(
                                this,
                                R.layout.native_language,
                                frAds, string, 0
                            )
                        )
                    } catch (e: Exception) {
                        frAds.removeAllViews()
                        LanguageHelper.hideView(frAds)
                    }
                } else {
                    frAds.removeAllViews()
                    LanguageHelper.hideView(frAds)
                }
            } else {
                binding!!.frAds.removeAllViews()
            }
            languages.add(LanguageModel(getString(R.string.language_en), "en", false, R.drawable.flag_us))
            languages.add(LanguageModel(getString(R.string.language_es), "es", false, R.drawable.flag_es))
            languages.add(LanguageModel(getString(R.string.language_fr), "fr", false, R.drawable.flag_fr))
            languages.add(LanguageModel(getString(R.string.language_hi), "hi", false, R.drawable.flag_hi))
            languages.add(LanguageModel(getString(R.string.language_zh_cn), "zh-CN", false, R.drawable.flag_cn))
            languages.add(LanguageModel(getString(R.string.language_zh_tw), "zh-TW", false, R.drawable.flag_cn))
            languages.add(LanguageModel(getString(R.string.language_pt_br), "pt-BR", false, R.drawable.flag_bz))
            languages.add(LanguageModel(getString(R.string.language_pt), "pt", false, R.drawable.flag_pt))
            languages.add(LanguageModel(getString(R.string.language_ar), "ar", false, R.drawable.flag_ae))
            languages.add(LanguageModel(getString(R.string.language_bn), "bn", false, R.drawable.flag_bd))
            languages.add(LanguageModel(getString(R.string.language_ru), "ru", false, R.drawable.flag_ru))
            languages.add(LanguageModel(getString(R.string.language_de), "de", false, R.drawable.flag_de))
            languages.add(LanguageModel(getString(R.string.language_ja), "ja", false, R.drawable.flag_jp))
            languages.add(LanguageModel(getString(R.string.language_tr), "tr", false, R.drawable.flag_tr))
            languages.add(LanguageModel(getString(R.string.language_ko), "ko", false, R.drawable.flag_ko))
            languages.add(LanguageModel(getString(R.string.language_in), "in", false, R.drawable.flag_id))
            // Runs after the list is filled, so the saved entry can be marked and, before Done has
            // ever been pressed, lifted to the top.
            setLanguageDefault()

        }

        // Both Done images call ivDone; the disabled one can only do so after it is enabled.
        binding!!.ivDone.setOnClickListener { v: View? -> ivDone(v!!) }
        // First-launch Done: enabled once a language is tapped (btnNext).
        binding!!.ivDoneDisabled.setOnClickListener { v: View? -> ivDone(v!!) }
        // The adapter is created only after the list has its final order, so it shows the
        // reordered entries.
        languageAdapter = LanguageAdapter(this, languages, this)
        if (!fromSplash)
            languageAdapter!!.animationEnabled = false
        binding!!.rcvLanguage.setAdapter(languageAdapter)
    }

    /**
     * Commits "isFirstTime" as false synchronously before anything else, so the flag is already
     * stored when the next screen starts.
     */
    fun ivDone(v: View) {
        if (AppUtils.isFirstTime(this)) {
            val sharedPrefs = getSharedPreferences("data", Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()
            editor.putBoolean("isFirstTime", false)
            editor.commit()
        }
        // With an empty selection, nothing is stored and no navigation happens; only the saved
        // language is re-applied at the end.
        if (selectedLanguage.isNotEmpty()) {
            val prefs = getSharedPreferences("MY_PRE", MODE_PRIVATE)
            prefs.edit().putBoolean("openLanguage", true).apply()
            if ((selectedLanguage == "en")) {
                selectedLanguage = "en"
                val language = selectedLanguage
                if (language != "") {
                    val languageEditor = baseContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    languageEditor.putString("KEY_LANGUAGE", language)
                    languageEditor.apply()
                }
            } else {
                // Example: if selectedLanguage is "sv" and "fr" is stored, "fr" becomes the
                // selection and is written back; "ja" passes the check and is stored as is.
                if (selectedLanguage !in languageCodes) {
                    selectedLanguage = baseContext.getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "en").toString()
                    val language = selectedLanguage
                    if (language != "") {
                        val languageEditor = baseContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        languageEditor.putString("KEY_LANGUAGE", language)
                        languageEditor.apply()
                    }
                } else {
                    val language = selectedLanguage
                    if (language != "") {
                        val languageEditor = baseContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        languageEditor.putString("KEY_LANGUAGE", language)
                        languageEditor.apply()
                    }
                }
            }

            // Once "nativeLanguage" is true, setLanguageDefault marks the saved entry in place
            // instead of moving it to the top.
            val editor = getSharedPreferences("MY_PRE", MODE_PRIVATE).edit()
            editor.putBoolean("nativeLanguage", true)
            editor.apply()

            try {
                // From the splash path, only this screen finishes. Otherwise the target depends on
                // isLoadFullAds, and finishAffinity closes every activity below this one in the
                // task.
                if (intent.getBooleanExtra("from_splash", false)) {
                    openActivity(this@LanguageActivity, IntroActivity::class.java)
                    finish()
                } else {
                    if (Admob.getInstance().isLoadFullAds) {
                        openActivity(this@LanguageActivity, IntroActivity::class.java)
                    } else {
                        openActivity(this@LanguageActivity, HomeActivity::class.java)
                    }
                    finishAffinity()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // "Key_language" is recorded in a preference file named after the package and
            // committed synchronously.
            val sharedPreferences = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS)
            sharedPreferences.edit().putBoolean("Key_language", true).commit()
        }

        // Runs on every call, including one with an empty selection, after navigation has been
        // requested.
        LanguageHelper.applySavedLanguage(this)
    }


    /**
     * Shows the ad held in LanguageHelper.nativeAdResult if there is one, otherwise requests
     * native_all_1. Without a network, consent or LanguageHelper.isAdLoaded, the frame is set to
     * GONE directly rather than through hideView.
     */
    fun loadSplashNativeAd() {
        if (!DeviceUtils.isNetworkConnected(this) || !ConsentHelper.getInstance(this)
                .canRequestAds() || !LanguageHelper.isAdLoaded
        ) {
            binding!!.frAds.removeAllViews()
            binding!!.frAds.visibility = View.GONE

        } else {
            if (LanguageHelper.nativeAdResult != null) {
                LanguageHelper.showView(binding!!.frAds)
                Log.d("ntt", "Before loadAdsNativeLangInSplash: " + LanguageHelper.nativeAdResult)
                // The layout follows the same isLoadFullAds pairing as the first-launch branch of
                // initView.
                val adView = if (Admob.getInstance().isLoadFullAds) {
                    LayoutInflater.from(this).inflate(R.layout.native_custom_ad_font_ignore_followtext_gray, null) as NativeAdView
                } else {
                    LayoutInflater.from(this).inflate(R.layout.native_custom_ad_32dp, null) as NativeAdView
                }

                // The frame is cleared first, so it holds exactly one ad view before the stored ad
                // is pushed into it.
                binding!!.frAds.removeAllViews()
                binding!!.frAds.addView(adView)
                Admob.getInstance()
                    .pushAdsToViewCustom(LanguageHelper.nativeAdResult, adView)

                Log.d("ntt", "After loadAdsNativeLangInSplash: ")
            } else {
                LanguageHelper.showView(binding!!.frAds)
                Admob.getInstance().loadNativeAd(
                    this,
                    getString(R.string.native_all_1), NativeAdSwitchCallback(
                        this, 0
                    )
                )
            }
        }
    }

    /**
     * Marks the saved code in the list; if "KEY_LANGUAGE" is absent, "en" is used.
     */
    private fun setLanguageDefault() {
        var selectedLanguageCode =
            this@LanguageActivity.getSharedPreferences("data", Context.MODE_PRIVATE)
                .getString("KEY_LANGUAGE", "en")!!
        Log.e("", "setLanguageDefault: $selectedLanguageCode")
        for (i in languages.indices) {
            // Before Done has ever been pressed, the match is checked and moved to index 0, and
            // the loop breaks because the list was just changed under the running index. Example:
            // a saved "ru" at index 10 becomes the checked first entry.
            if (!prefs.getBoolean("nativeLanguage", false)) {
                if (selectedLanguageCode == languages[i].isoLanguage) {
                    val savedLanguage =
                        languages[i] // Lưu lại mục tại position để sử dụng sau
                    languages[i].isChecked = true
                    languages.remove(languages[i])
                    languages.add(
                        DEFAULT_INT,
                        savedLanguage
                    )
                    break
                }
            } else {
                // After Done has been pressed, the match is checked in place and the order is
                // kept; every code in the list is distinct, so only one entry is marked.
                if (selectedLanguageCode == languages[i].isoLanguage) {
                    languages[i].isChecked = true // Đặt isChecked cho mục tại position
                }
            }
        }
    }
}
