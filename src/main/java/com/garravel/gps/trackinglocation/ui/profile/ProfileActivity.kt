/*
 * Edits the current user's profile. Name, email and phone fields are filled from
 * LanguageHelper.currentUser, the avatar is loaded with Glide, and a native ad fills frAds. Taps,
 * editor actions and scroll touches go to listener classes that receive this activity and an
 * index, so they can read and write its fields and binding. A picked image returns through
 * onActivityResult under pickImageRequestCode and is shown in the avatar view, and a
 * ProfileRunnable is posted after every result. The ad is shown again in onResume only when the
 * base class's reload flag is set.
 */
package com.garravel.gps.trackinglocation.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ScreenAction
import com.bumptech.glide.Glide
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.databinding.ProfileBinding
import com.makeramen.roundedimageview.RoundedImageView
import java.io.IOException
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings
import app.ui.dialog.FullScreenDialog
import app.ads.AdDisplayHelper
import app.ads.LanguageHelper
import app.listener.ContentLayoutListener
import touch.ScrollTouchListener
import ui.profile.listeners.ProfileClickListener
import ui.profile.listeners.ProfileEditorActionListener
import ui.profile.listeners.ProfileInputFilter
import ui.profile.listeners.ProfileRunnable

class ProfileActivity : BaseActivity<ProfileBinding>() {
    val tag = "ProfileActivity"
    val emptyPlaceholder = "-"

    /**
     * Request code the picked image must come back with; results under other codes skip the avatar
     * update.
     */
    val pickImageRequestCode = 1000
    /**
     * Set before decoding, so it holds the picked Uri even when decoding fails.
     */
    var avatarUri: Uri? = null
    /**
     * Assigned in initView; reading it earlier throws.
     */
    lateinit var avatarPicker: FullScreenDialog
    var pendingPhone = ""
    var userUuid: String = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * As in RequestPermissionActivity, id is overwritten before each lookup, so the thrown message
     * names the first missing view. rlHeader and rlMain are checked but not kept, and the root
     * must be a RelativeLayout.
     */
    override fun setBinding(inflater: LayoutInflater): ProfileBinding {
        val view = inflater.inflate(R.layout.activity_profile, null, false)
        var id = R.id.imgAvatar
        val imgAvatar = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView?
        if (imgAvatar != null) {
            id = R.id.edtEmail
            val edtEmail = ViewBindings.findChildViewById<View>(view, id) as EditText?
            if (edtEmail != null) {
                id = R.id.edtName
                val edtName = ViewBindings.findChildViewById<View>(view, id) as EditText?
                if (edtName != null) {
                    id = R.id.edtPhone
                    val edtPhone = ViewBindings.findChildViewById<View>(view, id) as EditText?
                    if (edtPhone != null) {
                        id = R.id.frAds
                        val frAds = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
                        if (frAds != null) {
                            id = R.id.imgBack
                            val imgBack = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                            if (imgBack != null) {
                                id = R.id.imgAction
                                val imgAction = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                                if (imgAction != null) {
                                    id = R.id.scrollView
                                    val scrollView = ViewBindings.findChildViewById<View>(view, id) as ScrollView?
                                    if (scrollView != null) {
                                        id = R.id.rlHeader
                                        if ((ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?) != null) {
                                            id = R.id.rlMain
                                            if ((ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?) != null) {
                                                id = R.id.txtSave
                                                val txtSave = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                if (txtSave != null) {
                                                    return ProfileBinding(
                                                        view as RelativeLayout, imgAvatar, edtEmail, edtName,
                                                        edtPhone, frAds, imgBack, imgAction, scrollView, txtSave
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        AdDisplayHelper.showNativeAd(
            this, "is_load_native_profile", R.layout.layout_native_profile, binding.frAds
        )

        // Set again in onResume whenever the ad is reloaded.
        LanguageHelper.nativeAdIntroLoader = ScreenAction(this, 7)

        val numericFilter = ProfileInputFilter(this, DEFAULT_FLAG)

        // With no current user, the ?. call yields null and toString turns it into the text
        // "null", not an empty string.
        userUuid = LanguageHelper.currentUser?.uuid.toString()

        // Assigning the array replaces any filters already on the field, including ones from the
        // layout, so ProfileInputFilter is the only one left.
        binding.edtPhone.filters = arrayOf<InputFilter>(numericFilter)

        // Loads only when avt is non-empty. A null user or an empty avt leaves the layout's own
        // image.
        if (!LanguageHelper.currentUser?.avt.isNullOrEmpty()) {
            Glide.with(this).load(LanguageHelper.currentUser?.avt).into(binding.imgAvatar)
        }

        // A null user or a null field sets empty text.
        binding.edtPhone.setText(LanguageHelper.currentUser?.phone)
        binding.edtName.setText(LanguageHelper.currentUser?.name)
        binding.edtEmail.setText(LanguageHelper.currentUser?.email)

        avatarPicker = FullScreenDialog(this, 0)

        binding.imgBack.setOnClickListener(ProfileClickListener(this, 0))
        binding.imgAvatar.setOnClickListener(ProfileClickListener(this, 1))
        binding.txtSave.setOnClickListener(ProfileClickListener(this, 2))
        binding.scrollView.setOnTouchListener(ScrollTouchListener(this, 2))
        binding.edtEmail.setOnEditorActionListener(ProfileEditorActionListener(this, 0))
        binding.edtName.setOnEditorActionListener(ProfileEditorActionListener(this, 1))
        binding.edtPhone.setOnEditorActionListener(ProfileEditorActionListener(this, 2))
        binding.imgAction.setOnClickListener(ProfileClickListener(this, 3))

        // The listener reads the root view through this shared reference
        val rootRef = Ref.ObjectRef<View>()
        // android.R.id.content is the frame holding the activity's layout; its global layout
        // listener fires on every layout pass of that tree.
        val activityRootView = findViewById<View>(android.R.id.content)
        rootRef.element = activityRootView
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            ContentLayoutListener(1, this, rootRef)
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so each time it is set gives one reload. Ordinary
        // resumes do not repeat the ad shown in initView.
        if (isReloadAds()) {
            setReloadAds(false)
            AdDisplayHelper.showNativeAd(
                this,
                "is_load_native_profile",
                R.layout.layout_native_profile,
                binding.frAds
            )
            LanguageHelper.nativeAdIntroLoader = ScreenAction(this, 7)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // All four checks must pass. A cancel, another request code or a missing Uri leaves the
        // avatar unchanged.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null && data.data != null) {
            avatarUri = data.data
            try {
                // getBitmap decodes the full image on this thread. An IOException is only printed,
                // and the old image stays.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, avatarUri)
                binding.imgAvatar.setImageBitmap(bitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Runs 500 ms later for every result, whatever the request code or outcome.
        Handler().postDelayed(ProfileRunnable(this, DEFAULT_FLAG), 500)
    }
}
