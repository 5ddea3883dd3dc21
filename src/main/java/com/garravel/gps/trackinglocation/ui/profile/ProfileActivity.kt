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
import androidx.activity.e_2
import com.bumptech.glide.b_2
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.databinding.ProfileBinding
import com.makeramen.roundedimageview.RoundedImageView
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.j_2
import app.ui.dialog.FullScreenDialog
import app.ads.AdDisplayHelper
import app.ads.LanguageHelper
import app.listener.GlobalLayoutListener
import app.widget.ProfileTouchListener
import ui.profile.listeners.ProfileClickListener
import ui.profile.listeners.ProfileEditorActionListener
import ui.profile.listeners.ProfileInputFilter
import ui.profile.listeners.ProfileRunnable

/**
 * Profile editor: shows the current user's avatar, name, email and phone, and a native ad slot.
 */
class ProfileActivity : BaseActivity<ProfileBinding>() {
    val tag = "ProfileActivity"
    val emptyPlaceholder = "-"

    /**
     * Matched in onActivityResult to accept an image pick.
     */
    val pickImageRequestCode = 1000
    var avatarUri: Uri? = null
    lateinit var avatarPicker: FullScreenDialog
    var pendingPhone = ""
    var userUuid: String = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * Same lookup pattern as other screens. rlHeader and rlMain are required but not kept in the
     * binding.
     */
    override fun setBinding(inflater: LayoutInflater): ProfileBinding {
        val view = inflater.inflate(R.layout.activity_profile, null, false)
        var id = R.id.imgAvatar
        val imgAvatar = j_2.l(view, id) as RoundedImageView?
        if (imgAvatar != null) {
            id = R.id.edtEmail
            val edtEmail = j_2.l(view, id) as EditText?
            if (edtEmail != null) {
                id = R.id.edtName
                val edtName = j_2.l(view, id) as EditText?
                if (edtName != null) {
                    id = R.id.edtPhone
                    val edtPhone = j_2.l(view, id) as EditText?
                    if (edtPhone != null) {
                        id = R.id.frAds
                        val frAds = j_2.l(view, id) as FrameLayout?
                        if (frAds != null) {
                            id = R.id.imgBack
                            val imgBack = j_2.l(view, id) as ImageView?
                            if (imgBack != null) {
                                id = R.id.imgAction
                                val imgAction = j_2.l(view, id) as ImageView?
                                if (imgAction != null) {
                                    id = R.id.scrollView
                                    val scrollView = j_2.l(view, id) as ScrollView?
                                    if (scrollView != null) {
                                        id = R.id.rlHeader
                                        if ((j_2.l(view, id) as RelativeLayout?) != null) {
                                            id = R.id.rlMain
                                            if ((j_2.l(view, id) as RelativeLayout?) != null) {
                                                id = R.id.txtSave
                                                val txtSave = j_2.l(view, id) as TextView?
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

        // Reassigned again in onResume whenever ads are reloaded.
        LanguageHelper.nativeAdIntroLoader = e_2(this, 7)

        val numericFilter = ProfileInputFilter(this, flag = DEFAULT_FLAG)

        // With no current user or a null uuid this becomes the text "null", not an empty string.
        userUuid = LanguageHelper.currentUser?.uuid.toString()

        // Assigning filters replaces any the layout declared, so the phone field keeps only this
        // one.
        binding.edtPhone.filters = arrayOf<InputFilter>(numericFilter)

        // Skipped for a null or empty avatar, leaving the layout's image.
        if (!LanguageHelper.currentUser?.avt.isNullOrEmpty()) {
            b_2.b(this).c(this).k(LanguageHelper.currentUser?.avt).w(binding.imgAvatar)
        }

        // A null value leaves the field empty.
        binding.edtPhone.setText(LanguageHelper.currentUser?.phone)
        binding.edtName.setText(LanguageHelper.currentUser?.name)
        binding.edtEmail.setText(LanguageHelper.currentUser?.email)

        avatarPicker = FullScreenDialog(this, 0)

        binding.imgBack.setOnClickListener(ProfileClickListener(this, flag = 0))
        binding.imgAvatar.setOnClickListener(ProfileClickListener(this, flag = 1))
        binding.txtSave.setOnClickListener(ProfileClickListener(this, flag = 2))
        binding.scrollView.setOnTouchListener(ProfileTouchListener(this, flag = 2))
        binding.edtEmail.setOnEditorActionListener(ProfileEditorActionListener(this, flag = 0))
        binding.edtName.setOnEditorActionListener(ProfileEditorActionListener(this, flag = 1))
        binding.edtPhone.setOnEditorActionListener(ProfileEditorActionListener(this, flag = 2))
        binding.imgAction.setOnClickListener(ProfileClickListener(this, flag = 3))

        // The listener reads the root view through this shared reference
        val rootRef = Ref.ObjectRef<View>()
        // android.R.id.content holds this activity's inflated layout.
        val activityRootView = findViewById<View>(android.R.id.content)
        rootRef.element = activityRootView
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(1, this, rootRef)
        )
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag first means later resumes don't reload until it is set again.
        if (isReloadAds()) {
            setReloadAds(false)
            AdDisplayHelper.showNativeAd(
                this,
                "is_load_native_profile",
                R.layout.layout_native_profile,
                binding.frAds
            )
            LanguageHelper.nativeAdIntroLoader = e_2(this, 7)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a picker result with RESULT_OK and a URI is used. If decoding throws IOException,
        // the old image stays but avatarUri already holds the new URI.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null && data.data != null) {
            avatarUri = data.data
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, avatarUri)
                binding.imgAvatar.setImageBitmap(bitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Posted 500 ms later after every result, including cancelled picks and other request
        // codes.
        Handler().postDelayed(ProfileRunnable(this, flag = DEFAULT_FLAG), 500)
    }
}
