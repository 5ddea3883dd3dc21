/*
 * Ad callback that, once the ad flow finishes or the ad fails to load, starts an optional Intent
 * from the stored activity and can then finish that activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.nlbn.ads.callback.AdCallback;

public final class ActivityNavigationCallback extends AdCallback {
    public final Activity activity;
    public final boolean finishAfter;
    public final Intent intent;

    public ActivityNavigationCallback(Intent intent, Activity activity, boolean finishAfter) {
        this.intent = intent;
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override // com.nlbn.ads.callback.AdCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load takes the same path as completion, so navigation goes ahead without an ad.
        onNextAction();
    }

    @Override // com.nlbn.ads.callback.AdCallback
    public void onNextAction() {
        super.onNextAction();
        Activity activity = this.activity;
        Intent intent = this.intent;
        if (intent != null) {
            activity.startActivity(intent);
        }
        // Finishing comes after startActivity, so the next screen is requested before this one
        // closes.
        if (this.finishAfter) {
            activity.finish();
        }
    }
}
