/*
 * Shows a full-screen side menu with the user's avatar, name and phone, and turns each row tap
 * into navigation. Most rows dismiss the dialog, then start an activity or send a local broadcast.
 * The isMap flag, fixed at construction, decides two things. When false it hides the four map-only
 * rows (saved addresses, nearby places, friends, zones). It also picks which home activity class
 * the policy row excludes from app-resume ads.
 */
package com.garravel.gps.trackinglocation.ui.custom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.databinding.LayoutMenuBinding
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity
import com.garravel.gps.trackinglocation.ui.locationnear.LocationNearbyActivity
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
import com.garravel.gps.trackinglocation.ui.shareapp.ShareAppActivity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import com.garravel.gps.trackinglocation.util.AdsConfig
import com.garravel.gps.trackinglocation.util.AppResumeAdManager
import com.garravel.gps.trackinglocation.util.MyApp
import com.garravel.gps.trackinglocation.util.showDialogRate
import com.nlbn.ads.util.AppOpenManager

class DialogMenu : Dialog {
    var binding: LayoutMenuBinding
    var activity: Activity

    var user: UUser

    /**
     * True when opened from HomeActivityMap; false hides the map-only rows and makes the policy
     * row target HomeActivity instead.
     */
    var isMap: Boolean


    constructor(context: Context, activity: Activity, user: UUser,isMap:Boolean) : super(context) {
        this.activity = activity
        this.user = user
        this.isMap = isMap
        // Inflated in the constructor so the binding already exists when onCreate passes
        // binding.root to setContentView.
        binding = LayoutMenuBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A transparent window background plus MATCH_PARENT size removes the default dialog frame,
        // so the menu layout alone covers the screen.
        if (window != null){
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (window != null) {
            window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        if (!isMap){
            binding.rlSaveAddress.visibility = View.GONE
            binding.rlLoaction.visibility = View.GONE
            binding.rlFriend.visibility = View.GONE
            binding.rlZone.visibility = View.GONE
        }
        // A null or empty avt both fall back to the bundled placeholder drawable; any other value
        // is handed to Glide as the image source.
        if (user.avt == null || user.avt!!.isEmpty()) {
            Glide.with(context).load(R.drawable.ic_avt_empty).into(binding.ivAvt)
        } else {
            Glide.with(context).load(user.avt).into(binding.ivAvt)
        }
        binding.tvName.text = user.name
        binding.tvPhone.text = user.phone

        binding.ivCloseMenu.setOnClickListener {
            dismiss()
        }
        binding.rlSaveAddress.setOnClickListener {
            dismiss()
            val intent =Intent(context,SaveAddressActivity::class.java)
            // SaveAddressActivity receives isHome = false when opened from this menu.
            intent.putExtra("isHome",false)
            context.startActivity(intent)
        }
        binding.rlLoaction.setOnClickListener {
            dismiss()
            val intent =Intent(context,LocationNearbyActivity::class.java)
            context.startActivity(intent)
        }
        binding.rlFriend.setOnClickListener {
            dismiss()
            // Ask the home screen to show the friend list
            val intent = Intent("key_home")
            // No activity is started here; the intent reaches only receivers registered with
            // LocalBroadcastManager in this process for the "key_home" action.
            intent.putExtra("key", "showFriend")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        binding.rlZone.setOnClickListener {
            dismiss()
            val intent =Intent(context,VelviNixListActivity::class.java)
            context.startActivity(intent)
        }
        binding.layoutInfo.setOnClickListener {
            // Only the profile and language rows set this AdsConfig flag before leaving the menu.
            AdsConfig.setStopHome(true)
            dismiss()
            val intent =Intent(context,ProfileActivity::class.java)
            context.startActivity(intent)
        }
        binding.rlLanguage.setOnClickListener {
            AdsConfig.setStopHome(true)
            dismiss()
            context.startActivity(LanguageActivity.newIntent(context, false))
        }
        binding.rlShare.setOnClickListener {
            dismiss()
            val intent = Intent(context,ShareAppActivity::class.java)
            context.startActivity(intent)
        }
        // Once MyApp reports the app as rated, the rate row is hidden for this showing of the
        // menu.
        if (MyApp.isRated(context)){
            binding.rlRate.visibility = View.GONE
        }
        binding.rlRate.setOnClickListener {
            dismiss()
            // Rating status is checked again at tap time before the rate dialog is shown.
            if (!MyApp.isRated(context)){
                showDialogRate(context,context,activity,false)
            }
        }
        binding.rlPolicy.setOnClickListener {
            // Which ad manager gets the exclusion depends on MyApp.getConfigOpenResume; the
            // excluded class matches the home screen the menu was opened from. The exclusion is
            // applied before the external link is opened.
            if (isMap){
                if (MyApp.getConfigOpenResume(context)){
                    AppResumeAdManager.getInstance().disableAppResumeWithActivity(HomeActivityMap::class.java)
                }else{
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivityMap::class.java)
                }
            }else{
                if (MyApp.getConfigOpenResume(context)){
                    AppResumeAdManager.getInstance().disableAppResumeWithActivity(HomeActivity::class.java)
                }else{
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity::class.java)
                }
            }
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(MyApp.linkpolicy)
            )
            context.startActivity(intent)
        }
    }


}
