/*
 * Posted to the UI thread when an insert (action 0) or update (action 1) throws, carrying the
 * activity and the caught exception.
 */
package app.velvinix;

import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;

public final class VelviNixErrorRunnable implements Runnable {

    public final int action;

    public final VelviNixCreateActivity activity;

    public VelviNixErrorRunnable(
            VelviNixCreateActivity activity,
            Exception exception,
            int action) {
        this.action = action;
        this.activity = activity;
        this.error = exception;
    }

    public final Exception error;

    @Override
    public final void run() {
        // Both branches read the exception's message and the activity's class without using either
        // result, so the action code does not change the outcome.
        switch (action) {
            case 0: {
            Exception exception = error;
            exception.getMessage();
            activity.getClass();
            break;
        }
            default: {
            Exception exception = error;
            exception.getMessage();
            activity.getClass();
            break;
        }
        }
    }
}
