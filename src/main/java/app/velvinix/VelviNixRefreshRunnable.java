/*
 * Posted to the UI thread after an insert (action 0) or update (action 1) finishes. Both actions
 * call the activity's saveZone, so the action code does not change what runs.
 */
package app.velvinix;

import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;

public final class VelviNixRefreshRunnable implements Runnable {

    public final int action;

    public final VelviNixCreateActivity activity;

    public VelviNixRefreshRunnable(
            VelviNixCreateActivity activity,
            int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: activity.saveZone();
            break;
            default: activity.saveZone();break;
        }
    }
}
