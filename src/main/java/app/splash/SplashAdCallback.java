/*
 * Bridges the ad library's next-action signal to the splash screen's navigation.
 */
package app.splash;

import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;
import com.nlbn.ads.callback.AdCallback;

/**
 * Splash ad callback: whatever the ad did (shown, closed, failed), the splash goes on to the next
 * screen once the ad library calls onNextAction.
 */
public final class SplashAdCallback extends AdCallback {
    public final SplashActivity activity;

    /**
     * Holds the splash activity strongly for as long as the ad library keeps this callback.
     */
    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNextAction() {
        // The base handling runs before the splash navigates.
        super.onNextAction();
        // The splash timer may have moved on already.
        if (!activity.isFinishing()) {
            activity.navigateToNextScreen();
        }
    }
}
