/*
 * Ad callbacks for the intro screen log load and show failures under tag "TAG123", and on the next
 * action start the stored intent from the intro activity.
 */
package ads.nativead;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity;
import com.nlbn.ads.callback.AdCallback;

public final class IntroAdCallback extends AdCallback {

    public final IntroActivity activity;
    public final Intent intent;

    public IntroAdCallback(IntroActivity introActivity, Intent intent) {
        this.activity = introActivity;
        this.intent = intent;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // A null error logs the text "null" instead of throwing.
        Log.d("TAG123", "onAdFailedToLoad: " + (loadAdError != null ? loadAdError.getMessage() : null));
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        super.onAdFailedToShow(adError);
        Log.d("TAG123", "onAdFailedToShow: " + (adError != null ? adError.getMessage() : null));
    }

    @Override
    public final void onNextAction() {
        super.onNextAction();
        this.activity.startActivity(this.intent);
    }
}
