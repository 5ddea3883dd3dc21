package app.ads;

import android.content.Context;
import android.content.IntentSender;

import androidx.activity.ComponentActivity;

import com.google.android.gms.tasks.Task;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;

import splash.FallbackCallback;

/**
 * Runs the update check from the splash screen. requestCode 500 goes to
 * startIntentSenderForResult, and updateStarted becomes 1 once startUpdateFlow runs.
 */
public final class AppUpdateController implements I2.b_2 {
    public final g.n_2 activity;
    public final G2.e_2 updateManager;
    public final FallbackCallback fallback;
    public final int requestCode;
    public int updateStarted;

    public AppUpdateController(SplashActivity anchorActivity,
                               boolean checkForUpdate,
                               FallbackCallback fallback) {
        this.fallback = fallback;
        this.requestCode = 500;
        this.activity = anchorActivity;

        // The shared component is built once and reused afterwards.
        l.E1_2 component;
        // The class lock ensures concurrent constructors build G2.b_2.a only once. The application
        // context is preferred, so the cached component does not hold on to the activity.
        synchronized (G2.b_2.class) {
            if (G2.b_2.a == null) {
                h1.a_2 builder = new h1.a_2(26, 0);
                Context applicationContext = anchorActivity.getApplicationContext();
                builder.b = new j.a_2(applicationContext != null ? applicationContext : anchorActivity, 12);
                G2.b_2.a = builder.i();
            }
            component = G2.b_2.a;
        }
        H2.c_2 updateClientHolder = (H2.c_2) component.g;
        this.updateManager = (G2.e_2) updateClientHolder.zza();

        if (checkForUpdate) {
            G2.e_2 updateManager = this.updateManager;
            Task task = updateManager.a();
            UpdateStateHandler callback = new UpdateStateHandler(this, 1);
            SuccessCallbackAdapter listener = new SuccessCallbackAdapter(1, callback);
            task.addOnSuccessListener(listener);
            // The failure listener is attached to a second call to a(); the success path uses the
            // first task.
            this.updateManager.a().addOnFailureListener(new com.google.firebase.firestore.core.d_2(this, 4));

            // Registers this controller for install state updates.
            G2.e_2 globalManager = this.updateManager;
            // The manager lock is taken before the registry lock. Keep that order anywhere both
            // are held.
            synchronized (globalManager) {
                G2.c_2 registry = globalManager.b;
                synchronized (registry) {
                    registry.a.e("registerListener");
                    registry.d.add(this);
                    registry.a();
                }
            }
        } else {
            // Without an update check, the splash continues immediately.
            fallback.proceed();
        }
    }

    public final void startUpdateFlow(G2.a_2 updateInfo) {
        ComponentActivity componentActivity = this.activity;

        byte flags1 = (byte) 0;
        byte flags2 = (byte) (flags1 | 2);

        // finalFlags is always 3 (1 | 2), so with these constants the branch below always runs and
        // the exception after it is never reached.
        byte finalFlags = (byte) (((byte) 1) | flags2);
        if (finalFlags == 3) {
            G2.j_2 options = new G2.j_2((byte) 1, false);
            if (componentActivity != null && updateInfo != null) {
                // Setting updateInfo.i before launching means the same info is launched at most
                // once.
                if (updateInfo.a(options) != null && !updateInfo.i) {
                    updateInfo.i = true;
                    try {
                        componentActivity.startIntentSenderForResult(updateInfo.a(options).getIntentSender(), requestCode, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is rethrown as an unchecked exception.
                        throw new RuntimeException(e);
                    }
                }
            }
            // This is set even when nothing was launched, for example with a null activity or
            // info, or info that was already used.
            this.updateStarted = 1;
            return;
        }

        StringBuilder sb = new StringBuilder();
        if ((finalFlags & 1) == 0) {
            sb.append(" appUpdateType");
        }
        if ((finalFlags & 2) == 0) {
            sb.append(" allowAssetPackDeletion");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
    }
}
