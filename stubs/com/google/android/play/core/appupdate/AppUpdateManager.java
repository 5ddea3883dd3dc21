/* Stand-in for Play Core in-app update (com.google.android.play.core.appupdate, not served): the
   app store is not reachable, so no update is ever available. */
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {
    AppUpdateManager() {}

    /** Always "no update available". */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
    }

    /**
     * The listener is dropped and never called, while Play Core reports install state changes to
     * registered listeners.
     */
    public void registerListener(InstallStateUpdatedListener listener) {}

    public void unregisterListener(InstallStateUpdatedListener listener) {}

    /** There is never an update to start. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity,
                                            AppUpdateOptions options, int requestCode) {
        return false;
    }
}
