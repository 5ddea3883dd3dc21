/*
 * Shows an uninstall-reason screen: setBinding builds the view binding by hand, initView checks
 * the default reason and attaches a ReasonClickListener to each tappable view, and selectReason
 * redraws the five check icons and the free-text field for one chosen reason. selectReason is
 * public and is the only method here that changes the selection, which lives entirely in the icons
 * and the field's visibility. onResume adjusts the app-open ad manager each time the screen comes
 * back to the foreground.
 */
package com.garravel.gps.trackinglocation.ui.uninstall

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.nlbn.ads.util.AppOpenManager
import databinding.ActivityReasonBinding
import app.ads.AppOpenManagerHolder
import helper.hideView
import helper.showView
import androidx.viewbinding.ViewBindings
import listener.ReasonClickListener
import ads.nativebinding.AppUtils

/**
 * The back icon, the reason rows and the no-reason and submit views all report taps through
 * ReasonClickListener, told apart by indexes 0 to 7.
 */
class ReasonActivity : BaseActivity<ActivityReasonBinding>() {

    companion object {
        /**
         * Selects the first row, whose icon is imgReason1, when the screen opens.
         */
        const val DEFAULT_REASON_INDEX = 0
    }

    /**
     * Looks views up one at a time and stores each id in missingId just before its lookup, so the
     * first null lookup drops out of the nested ifs with missingId still naming that view. For
     * example, if ll_reason5 is absent, the lookups for btn_back, btn_submit and ll_reason2
     * succeed, missingId is R.id.ll_reason5, and the thrown message carries that view's resource
     * name.
     */
    override fun setBinding(inflater: LayoutInflater): ActivityReasonBinding {
        // Inflated with no parent and without attaching, so view is the layout's own root rather
        // than a container holding it.
        val view = inflater.inflate(R.layout.activity_reason, null, false)
        var missingId = R.id.btn_back
        val llReason1 = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_back)
        if (llReason1 != null) {
            missingId = R.id.btn_submit
            val btnSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.btn_submit)
            if (btnSubmit != null) {
                missingId = R.id.ll_reason2
                val llReason2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_reason2)
                if (llReason2 != null) {
                    missingId = R.id.ll_reason5
                    val llReason5 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_reason5)
                    if (llReason5 != null) {
                        missingId = R.id.ll_reason4
                        val llReason4 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_reason4)
                        if (llReason4 != null) {
                            missingId = R.id.ll_reason6
                            val llReason6 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_reason6)
                            if (llReason6 != null) {
                                missingId = R.id.ll_reason3
                                val llReason3 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_reason3)
                                if (llReason3 != null) {
                                    missingId = R.id.tv_no_reason
                                    val tvNoReason = ViewBindings.findChildViewById<TextView>(view, R.id.tv_no_reason)
                                    if (tvNoReason != null) {
                                        missingId = R.id.edt_other
                                        val edtOther = ViewBindings.findChildViewById<EditText>(view, R.id.edt_other)
                                        if (edtOther != null) {
                                            missingId = R.id.img_reason1
                                            val imgReason1 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_reason1)
                                            if (imgReason1 != null) {
                                                missingId = R.id.img_reason4
                                                val imgReason4 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_reason4)
                                                if (imgReason4 != null) {
                                                    missingId = R.id.img_reason3
                                                    val imgReason3 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_reason3)
                                                    if (imgReason3 != null) {
                                                        missingId = R.id.img_reason5
                                                        val imgReason5 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_reason5)
                                                        if (imgReason5 != null) {
                                                            missingId = R.id.img_reason2
                                                            val imgReason2 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_reason2)
                                                            if (imgReason2 != null) {
                                                                // The cast runs only after every earlier view is
                                                                // found, and it throws ClassCastException rather
                                                                // than the missing-view error if the root is not a
                                                                // LinearLayout.
                                                                val root = view as LinearLayout
                                                                missingId = R.id.scroll
                                                                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll)
                                                                if (scrollView != null) {
                                                                    // Arguments are positional, so their order must
                                                                    // follow the binding constructor's parameters;
                                                                    // swapping two views of the same type would still
                                                                    // compile but wire the wrong view.
                                                                    return ActivityReasonBinding(
                                                                        root, llReason1, btnSubmit, llReason2,
                                                                        llReason5, llReason4, llReason6, llReason3,
                                                                        tvNoReason, edtOther, imgReason1, imgReason4,
                                                                        imgReason3, imgReason5, imgReason2, scrollView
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the view's resources turn the stored id
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {

        // Runs before any listener is attached, so the screen opens with the first reason checked
        // and the text field hidden.
        selectReason(DEFAULT_REASON_INDEX)

        // Index 0 is the back icon; rows 2 to 6 get indexes 1 to 5, which select reasons 0 to 4.
        binding.btnBack.setOnClickListener(ReasonClickListener(this, 0))
        binding.llReason2.setOnClickListener(ReasonClickListener(this, 1))
        binding.llReason3.setOnClickListener(ReasonClickListener(this, 2))
        binding.llReason4.setOnClickListener(ReasonClickListener(this, 3))
        binding.llReason5.setOnClickListener(ReasonClickListener(this, 4))
        binding.llReason6.setOnClickListener(ReasonClickListener(this, 5))

        binding.tvNoReason.setOnClickListener(ReasonClickListener(this, 6))
        binding.btnSubmit.setOnClickListener(ReasonClickListener(this, 7))
    }

    /**
     * Resets all five icons and hides edtOther, then marks only the chosen one, so at most one
     * reason is checked at a time. For example, option 2 checks imgReason3 and leaves the field
     * hidden, option 4 checks imgReason5 and shows the field, and any value outside 0 to 4 leaves
     * everything unchecked and hidden.
     */
    fun selectReason(option: Int) {
        binding.imgReason1.setImageResource(R.drawable.ic_uncheck_reason)
        binding.imgReason2.setImageResource(R.drawable.ic_uncheck_reason)
        binding.imgReason3.setImageResource(R.drawable.ic_uncheck_reason)
        binding.imgReason4.setImageResource(R.drawable.ic_uncheck_reason)
        binding.imgReason5.setImageResource(R.drawable.ic_uncheck_reason)

        // Hiding first means the free-text field stays visible only while option 4 is the current
        // choice.
        binding.edtOther.hideView()

        when (option) {
            0 -> binding.imgReason1.setImageResource(R.drawable.ic_check_reason)
            1 -> binding.imgReason2.setImageResource(R.drawable.ic_check_reason)
            2 -> binding.imgReason3.setImageResource(R.drawable.ic_check_reason)
            3 -> binding.imgReason4.setImageResource(R.drawable.ic_check_reason)
            4 -> {
                binding.imgReason5.setImageResource(R.drawable.ic_check_reason)
                binding.edtOther.showView()
            }
        }
    }

    /**
     * On each resume, chooses between two ad-manager calls based on AppUtils.isOpenResume for this
     * activity.
     */
    override fun onResume() {
        super.onResume()
        if (AppUtils.isOpenResume(this)) {
            // Removes this class from the holder's disabledActivities collection; the else branch
            // instead calls enableAppResumeWithActivity on the AppOpenManager singleton.
            AppOpenManagerHolder.appManager.disabledActivities.remove(this@ReasonActivity::class.java)
        } else {
            AppOpenManager.getInstance()
                .enableAppResumeWithActivity(this@ReasonActivity::class.java)
        }
    }
}
