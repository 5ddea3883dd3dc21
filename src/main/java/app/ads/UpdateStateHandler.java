/*
 * Decides what follows an AppUpdateInfo result for its AppUpdateController owner, either calling
 * owner.startUpdateFlow or owner.fallback.proceed.
 */
package app.ads;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Type 1, which AppUpdateController uses, starts the flow when an update is available and otherwise
 * continues through fallback. Type 0 branches on whether a flow has already started.
 */
public final class UpdateStateHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final AppUpdateController owner;
    public final int type;

    public UpdateStateHandler(AppUpdateController appUpdateController, int type) {
        this.type = type;
        this.owner = appUpdateController;
    }

    @Override
    public final Object invoke(Object p0) {
        // The Unit return only satisfies Function1; callers get nothing useful from it.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (type) {
            case 0:
                if (owner.updateStarted == 0) {
                    // With no flow started, the splash proceeds only when an update has already
                    // finished downloading; other install statuses leave it waiting.
                    if (((AppUpdateInfo) p0).installStatus() == InstallStatus.DOWNLOADED) {
                        owner.fallback.proceed();
                    }
                } else if (owner.updateStarted == 1 && ((AppUpdateInfo) p0).updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    owner.startUpdateFlow((AppUpdateInfo) p0);
                }
                break;
            // Any type other than 0, including 1, takes this branch.
            default:
                if (((AppUpdateInfo) p0).updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    owner.startUpdateFlow((AppUpdateInfo) p0);
                } else {
                    owner.fallback.proceed();
                }
        }
        return unit;
    }
}
