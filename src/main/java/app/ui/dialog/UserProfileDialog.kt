/*
 * Shows a full-screen dialog with one UUser's avatar, name and phone and a set of action rows.
 * Construction inflates dialog_user_profile, checks that each required child view exists and
 * builds UserProfileBinding. onCreate sets the content and hides the open-map, share, copy and
 * edit rows when showActions is false. It then loads the avatar through Glide and gives ten views
 * a MenuItemClickListener, each with its own code from 0 to 9; the SMS row is also hidden when
 * AppUtils.isRated is true.
 */
package app.ui.dialog

import app.ads.LanguageHelper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.UUser
import com.makeramen.roundedimageview.RoundedImageView

import ads.nativebinding.AppUtils

import databinding.UserProfileBinding

import androidx.viewbinding.ViewBindings

/**
 * user supplies everything displayed; showActions changes only visibility, because listeners are
 * attached to the hidden rows as well.
 */
class UserProfileDialog(
    context: Context,
    val activity: Activity,
    val user: UUser,
    val showActions: Boolean

) : Dialog(context) {

    /**
     * Assigned in init, so it exists from construction on, before onCreate runs.
     */
    val binding: UserProfileBinding

    init {
        // Inflated with no parent and attach false; the root gets its parent only when
        // setContentView runs in onCreate.
        val base = layoutInflater.inflate(R.layout.dialog_user_profile, null, false)
        binding = run {
            // missingId is set to each of the sixteen ids just before its lookup, so the first
            // null result ends the chain with missingId naming that view; for example, with mp_avt
            // and mp_cancel present but mp_icon absent, the exception names mp_icon.
            var missingId = R.id.mp_avt
            val avatar = ViewBindings.findChildViewById<RoundedImageView>(base, R.id.mp_avt)
            if (avatar != null) {
                missingId = R.id.mp_cancel
                val cancel = ViewBindings.findChildViewById<ImageView>(base, R.id.mp_cancel)
                if (cancel != null) {
                    missingId = R.id.mp_icon
                    // mp_icon must exist but is neither kept nor handed to the binding; mp_actions
                    // and rl_container below are checked the same way.
                    if ((ViewBindings.findChildViewById<ImageView>(base, R.id.mp_icon)) != null) {
                        missingId = R.id.mp_call
                        val call = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_call)
                        if (call != null) {
                            missingId = R.id.mp_copy
                            val copy = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_copy)
                            if (copy != null) {
                                missingId = R.id.mp_export
                                val export = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_export)
                                if (export != null) {
                                    missingId = R.id.mp_share
                                    val share = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_share)
                                    if (share != null) {
                                        missingId = R.id.mp_show_on_map
                                        val showOnMap = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_show_on_map)
                                        if (showOnMap != null) {
                                            missingId = R.id.mp_sms
                                            val sms = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_sms)
                                            if (sms != null) {
                                                missingId = R.id.mp_open_map
                                                val openMap = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_open_map)
                                                if (openMap != null) {
                                                    missingId = R.id.mp_save
                                                    val save = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_save)
                                                    if (save != null) {
                                                        missingId = R.id.mp_actions
                                                        if ((ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_actions)) != null) {
                                                            missingId = R.id.mp_edit
                                                            val edit = ViewBindings.findChildViewById<RelativeLayout>(base, R.id.mp_edit)
                                                            if (edit != null) {
                                                                missingId = R.id.mp_name
                                                                val name = ViewBindings.findChildViewById<TextView>(base, R.id.mp_name)
                                                                if (name != null) {
                                                                    missingId = R.id.mp_phone
                                                                    val phone = ViewBindings.findChildViewById<TextView>(base, R.id.mp_phone)
                                                                    if (phone != null) {
                                                                        missingId = R.id.rl_container
                                                                        if ((ViewBindings.findChildViewById<RelativeLayout>(base, R.id.rl_container)) != null) {
                                                                            // Thirteen found views plus the root go to the
                                                                            // binding in this order; the cast requires the
                                                                            // layout's root to be a RelativeLayout, or a
                                                                            // ClassCastException is thrown.
                                                                            return@run UserProfileBinding(
                                                                                base as RelativeLayout,
                                                                                avatar,
                                                                                cancel,
                                                                                call,
                                                                                copy,
                                                                                export,
                                                                                share,
                                                                                showOnMap,
                                                                                sms,
                                                                                openMap,
                                                                                save,
                                                                                edit,
                                                                                name,
                                                                                phone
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
            }
            // getResourceName gives the package:type/entry form, so the message identifies the
            // view by its layout id.
            val resourceName = base.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Applied here at construction and again in onCreate before setContentView, so it runs
        // twice for each dialog that is shown.
        LanguageHelper.applySavedLanguage(context)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageHelper.applySavedLanguage(context)
        val views = binding
        setContentView(views.root)

        // A transparent window background and MATCH_PARENT size leave the root layout alone to
        // decide what is drawn over the whole screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The four rows that showActions controls are held in locals so that the same references
        // are used for hiding them and for attaching their listeners.
        val show = showActions
        val edit = views.layoutEdit
        val copy = views.layoutCopy
        val share = views.layoutShare
        val openMap = views.layoutOpenMap
        // GONE removes the rows from layout as well as from sight; when showActions is true their
        // inflated visibility is left as it is.
        if (!show) {
            openMap.visibility = View.GONE
            share.visibility = View.GONE
            copy.visibility = View.GONE
            edit.visibility = View.GONE
        }
        val profile = user
        // A non-empty avt is loaded as the avatar. A null or empty one loads ic_avt_empty, also
        // into imgAvatar.
        val req = if (!profile.avt.isNullOrEmpty())
            Glide.with(context)
                .load(
                    profile.avt
                )
        else
            Glide.with(context)
                .asDrawable().load(R.drawable.ic_avt_empty)
        req.into(views.imgAvatar)
        // A null name or phone shows as empty text, since TextView treats null text as empty.
        views.tvName.text = profile.name
        views.tvPhone.text = profile.phone

        // Ten views get MenuItemClickListener built with this dialog and a distinct code from 0 to
        // 9; rows set GONE keep their listener but receive no clicks while hidden.
        views.btnCancel.setOnClickListener(MenuItemClickListener(this, 0))

        openMap.setOnClickListener(MenuItemClickListener(this, 1))

        share.setOnClickListener(MenuItemClickListener(this, 2))

        copy.setOnClickListener(MenuItemClickListener(this, 3))

        edit.setOnClickListener(MenuItemClickListener(this, 4))

        views.layoutCall.setOnClickListener(MenuItemClickListener(this, 5))

        views.layoutExport.setOnClickListener(MenuItemClickListener(this, 6))

        views.layoutSave.setOnClickListener(MenuItemClickListener(this, 7))

        // This check is separate from showActions: the SMS row can be hidden even when the other
        // actions show, and its listener is attached either way.
        if (AppUtils.isRated(context))
            views.layoutSms.visibility = View.GONE
        views.layoutSms.setOnClickListener(MenuItemClickListener(this, 8))
        // Code 9 is the last listener; the avatar, name and phone views get none.
        views.layoutShowOnMap.setOnClickListener(MenuItemClickListener(this, 9))
    }
}
