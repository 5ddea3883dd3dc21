/*
 * Checks the Play store for an app update when a splash screen opens, then either starts an
 * immediate update flow or lets the splash continue through the fallback callback. The update-info
 * result travels through SuccessCallbackAdapter into UpdateStateHandler, which calls back into
 * startUpdateFlow or fallback.proceed. updateStarted is the shared flag that the handler reads.
 */
package app.ads;

import android.content.Context;
import android.content.IntentSender;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;

import splash.FallbackCallback;

public final class AppUpdateController implements InstallStateUpdatedListener {
    public final AppCompatActivity activity;
    public final AppUpdateManager updateManager;
    public final FallbackCallback fallback;
    /**
     * Passed to startUpdateFlowForResult so the activity can recognise the update flow's result by
     * this code, which the constructor fixes at 500.
     */
    public final int requestCode;
    /**
     * Starts at 0 and becomes 1 once startUpdateFlow runs; UpdateStateHandler type 0 branches on
     * it.
     */
    public int updateStarted;

    public AppUpdateController(SplashActivity anchorActivity,
                               boolean checkForUpdate,
                               FallbackCallback fallback) {
        this.fallback = fallback;
        this.requestCode = 500;
        this.activity = anchorActivity;

        this.updateManager = AppUpdateManagerFactory.create(anchorActivity);

        // When false, no update query is made and fallback.proceed runs at once.
        if (checkForUpdate) {
            Task<AppUpdateInfo> task = updateManager.getAppUpdateInfo();
            UpdateStateHandler callback = new UpdateStateHandler(this, 1);
            // The adapter only forwards the task's AppUpdateInfo result into the handler.
            SuccessCallbackAdapter listener = new SuccessCallbackAdapter(1, callback);
            task.addOnSuccessListener(listener);
            // A failed check lets the splash go on.
            task.addOnFailureListener(e -> fallback.proceed());

            // Registers this controller for install state updates.
            this.updateManager.registerListener(this);
        } else {
            fallback.proceed();
        }
    }

    /** Install progress is not shown; the splash only starts the immediate update. */
    @Override
    public void onStateUpdate(InstallState state) {
    }

    public final void startUpdateFlow(AppUpdateInfo updateInfo) {
        ComponentActivity componentActivity = this.activity;

        // Immediate update (type 1).
        if (componentActivity != null && updateInfo != null) {
            // IMMEDIATE asks Play for the full-screen update flow that the user goes through
            // before returning to the app.
            this.updateManager.startUpdateFlowForResult(updateInfo, componentActivity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), requestCode);
        }
        // This is set even when activity or updateInfo is null and no flow was launched.
        this.updateStarted = 1;
    }
}
