package app.ads;

import com.garravel.gps.trackinglocation.util.AppOpenManager2;

public abstract class AppOpenManagerHolder {
    /**
     * A single shared manager, created when this class is first loaded.
     */
    public static final AppOpenManager2 appManager = new AppOpenManager2();
}
