/*
 * Handles the two buttons of the zone list screen. Action 0 opens the create screen in new-zone
 * mode, and any other action goes back through AdDisplayHelper's back interstitial. The action
 * code is fixed at construction, so one instance serves one button.
 */
package app.velvinix;

import android.content.Intent;
import android.view.View;

import app.ads.AdDisplayHelper;

import com.garravel.gps.trackinglocation.R;

import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity;
import com.nlbn.ads.util.Admob;

import kotlin.jvm.internal.Intrinsics;

/** Handles add/back actions on the zone list screen. */
public final class VelviNixListClickListener implements View.OnClickListener {

    public final int action;

    public final VelviNixListActivity activity;

    public VelviNixListClickListener(VelviNixListActivity velviNixListActivity, int action) {
        this.action = action;
        this.activity = velviNixListActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
            Intrinsics.checkNotNullParameter(this.activity, "this$0");
            final Intent intent = new Intent(this.activity, VelviNixCreateActivity.class);
            // A false key_update puts the create screen in new-zone mode; the list item handler
            // sends true along with the zone to edit.
            intent.putExtra("key_update", false);
            // When full ads are loaded, the intent goes to AdDisplayHelper together with the
            // is_load_inter_create_zone name and the inter_create_zone string. Otherwise the
            // create screen starts directly.
            if (Admob.getInstance().isLoadFullAds()) {
                AdDisplayHelper.INSTANCE.showInterstitialThenStart(
                        this.activity,
                        this.activity,
                        intent,
                        false,
                        "is_load_inter_create_zone",
                        this.activity.getString(R.string.inter_create_zone));
                } else {
                this.activity.startActivity(intent);
            }
            break;
        }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                AdDisplayHelper.INSTANCE.showBackInterstitial(this.activity, this.activity);
                break;
            }
        }
    }
}
