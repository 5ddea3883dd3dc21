/*
 * Holds one AppResumeAdManager shared through a static field, built when this class initializes.
 */
package app.ads;

import com.garravel.gps.trackinglocation.util.AppResumeAdManager;

public abstract class AppOpenManagerHolder {
    public static final AppResumeAdManager appManager = new AppResumeAdManager();
}
