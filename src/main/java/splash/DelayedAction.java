/*
 * Runnable the splash screen posts with a delay. kind is stored, but run() does the same for every
 * kind.
 */
package splash;

import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;

/**
 * Delayed step of the splash screen. Kind 0 is the 3 s timer posted in initView, kind 1 the 2 s
 * timer posted when splash ads are off. Both move on to the next screen; whichever runs first
 * does, the other finds the splash finishing and does nothing.
 */
public final class DelayedAction implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public DelayedAction(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any finishing state skips navigation, whether it comes from the other timer or from the
        // splash being closed early.
        if (activity.isFinishing()) {
            return;
        }
        activity.navigateToNextScreen();
    }
}
