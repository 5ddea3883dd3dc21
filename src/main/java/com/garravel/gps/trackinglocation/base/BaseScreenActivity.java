/*
 * Shared lifecycle behaviour for the app's screens. The window is kept in sticky immersive full
 * screen, and a connectivity receiver is registered while the screen is resumed and released when
 * it stops. isReloadAds reads true after any stop until setReloadAds changes it.
 */
package com.garravel.gps.trackinglocation.base;

import app.ads.LanguageHelper;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.Window;

import com.garravel.gps.trackinglocation.network.LocationService;
import com.garravel.gps.trackinglocation.network.NetworkReceiver;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen: BaseActivity (the subclass) supplies the binding and views. It keeps the window
 * immersive and holds a NetworkReceiver from onResume to onStop, except when the Splash check holds.
 */
public abstract class BaseScreenActivity extends AppCompatActivity {
    /**
     * False until the first onStop, and only setReloadAds sets it back.
     */
    private boolean isReloadAds;
    private NetworkReceiver mNetworkReceiver;

    public void fullScreenImmersive(Window window) {
        if (window != null) fullScreenImmersive(window.getDecorView());
    }

    public void fullScreenImmersive(View view) {
        // Hides the status and navigation bars and lays content under them. With sticky immersive
        // mode, a swipe reveals the bars briefly before they hide again.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        view.setSystemUiVisibility(flags);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs and the notification shade, which can bring the bars back,
        // so the flags are set again.
        if (hasFocus) {
            fullScreenImmersive(getWindow());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set on every stop and read back through isReloadAds().
        isReloadAds = true;
        // getSimpleName is the runtime subclass name, so any screen whose class name contains
        // Splash skips the receiver entirely.
        if (!getClass().getSimpleName().contains("Splash")) {
            // Same condition as in onResume, so each registration made there is undone here.
            // Nulling the field lets the next onResume register a new receiver.
            if (mNetworkReceiver != null) {
                unregisterReceiver(mNetworkReceiver);
                mNetworkReceiver = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getClass().getSimpleName().contains("Splash")) {
            // Only a null receiver is created and registered, so a repeated onResume never
            // registers twice.
            if (mNetworkReceiver == null) {
                mNetworkReceiver = new NetworkReceiver();
                registerNetworkBroadcastForNougat();
            }
        }
        // The immersive flags are reapplied on each resume and again on regaining focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Registers the current mNetworkReceiver for CONNECTIVITY_ACTION. onResume assigns the field
     * first, so it is non-null there.
     */
    public void registerNetworkBroadcastForNougat() {
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * stopService on a service that is not running does nothing, so this can be called from any
     * screen.
     */
    public void stopLocationService() {
        // In debug builds the service is left running.
        if (!LanguageHelper.isDebug) stopService(new Intent(BaseScreenActivity.this, LocationService.class));
    }

    public final NetworkReceiver getMNetworkReceiver() {
        return mNetworkReceiver;
    }

    /**
     * Replaces the field without registering or unregistering anything. The next onStop
     * unregisters whatever receiver is stored here, so it must be one that is already registered.
     */
    public final void setMNetworkReceiver(NetworkReceiver mNetworkReceiver) {
        this.mNetworkReceiver = mNetworkReceiver;
    }

    public final boolean isReloadAds() {
        return isReloadAds;
    }

    public final void setReloadAds(boolean reloadAds) {
        this.isReloadAds = reloadAds;
    }

}
