/* Stand-in for Play Core in-app update (not served). */
package com.google.android.play.core.appupdate;

/**
 * Play Core's newBuilder is absent here.
 */
public class AppUpdateOptions {
    private final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) { this.appUpdateType = appUpdateType; }

    public int appUpdateType() { return appUpdateType; }

    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions(appUpdateType);
    }
}
