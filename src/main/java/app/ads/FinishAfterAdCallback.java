/*
 * Ad callback that, when the ad flow ends or loading fails, finishes the stored activity, first
 * starting intent through the context if one is set.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.nlbn.ads.callback.AdCallback;

public final class FinishAfterAdCallback extends AdCallback {
    public final Activity activity;
    public final Context context;
    public final Intent intent;

    public FinishAfterAdCallback(Activity activity, Context context) {
        // The constructor leaves intent null, so objects built here only finish the activity.
        this.intent = null;
        this.context = context;
        this.activity = activity;
    }

    @Override // com.nlbn.ads.callback.AdCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        onNextAction();
    }

    @Override // com.nlbn.ads.callback.AdCallback
    public void onNextAction() {
        super.onNextAction();
        Intent intent = this.intent;
        if (intent != null) {
            this.context.startActivity(intent);
        }
        // Runs whether or not an intent was started.
        this.activity.finish();
    }
}
