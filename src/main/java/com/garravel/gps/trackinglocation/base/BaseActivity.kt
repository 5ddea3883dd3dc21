/*
 * Builds a screen's content from a ViewBinding that the subclass supplies, then hides the system
 * bars. onCreate calls setBinding through getInflatedLayout, sets the root as the content view,
 * and only then calls initView, so the binding is ready there.
 */
package com.garravel.gps.trackinglocation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ads.LanguageHelper

/**
 * Base for screens built from a ViewBinding. Subclasses supply setBinding and initView. The network
 * receiver, immersive mode and stopLocationService come from BaseScreenActivity.
 */
abstract class BaseActivity<T : ViewBinding> : BaseScreenActivity() {
    lateinit var binding: T
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageHelper.applySavedLanguage(baseContext)
        setContentView(getInflatedLayout(layoutInflater))
        // binding is assigned just before this call; reading it before setContentView throws
        // UninitializedPropertyAccessException.
        initView()
        // With immersive sticky, a swipe shows the bars briefly before they hide again.
        this.window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun getInflatedLayout(inflater: LayoutInflater): View {
        binding = setBinding(inflater)
        return binding.root
    }

    abstract fun setBinding(inflater: LayoutInflater): T

    abstract fun initView()
}
