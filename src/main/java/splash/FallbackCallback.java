/*
 * Kotlin Function0, so Java code can hand the splash a no-argument continuation.
 */
package splash;

import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lets the splash go on: handed to the splash progress view (onProgress) and to AppUpdateController,
 * which calls proceed() when no update check runs.
 */
public final class FallbackCallback implements Function0<Unit> {
    public final SplashActivity activity;

    public FallbackCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as invoke(), for Java callers that have no use for the Unit result.
     */
    public void proceed() {
        invoke();
    }

    @Override
    public Unit invoke() {
        // Guarded like DelayedAction, so it does nothing if another path has already left the
        // splash.
        if (!activity.isFinishing()) {
            activity.navigateToNextScreen();
        }
        return Unit.INSTANCE;
    }
}
