package com.garravel.gps.trackinglocation.base;

import H0.a_2;

import P2.g_2;

import app.ads.LanguageHelper;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.garravel.gps.trackinglocation.network.LocationService;
import com.garravel.gps.trackinglocation.network.NetworkReceiver;

import g.l_2;
import g.m_2;
import g.n_2;

/**
 * Base screen: subclasses supply the binding and views. It keeps the window immersive and holds a
 * NetworkReceiver from onResume to onStop, except when the Splash check holds.
 */
public abstract class BaseActivity extends n_2 {
    private boolean isReloadAds;
    private NetworkReceiver mNetworkReceiver;

    protected a_2 binding;

    public abstract void initView();

    public abstract a_2 setBinding(LayoutInflater inflater);

    public void fullScreenImmersive(Window window) {
        if (window != null) fullScreenImmersive(window.getDecorView());
    }

    public void fullScreenImmersive(View view) {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        view.setSystemUiVisibility(flags);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            fullScreenImmersive(getWindow());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set on every stop and read back through isReloadAds().
        isReloadAds = true;
        if (!e6.m_2.c0(getClass().getSimpleName(), "Splash")) {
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
        if (!e6.m_2.c0(getClass().getSimpleName(), "Splash")) {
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

    public void registerNetworkBroadcastForNougat() {
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any layout is inflated.
        LanguageHelper.applySavedLanguage(getBaseContext());
        // The inner call builds the binding and the outer one stores it. This must come before
        // getBinding, which cannot return null.
        setBinding(setBinding(getLayoutInflater()));
        setContentView(getBinding().b());
        // initView runs after setContentView, so the binding's views are already attached.
        initView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void stopLocationService() {
        // In debug builds the service is left running.
        if (!LanguageHelper.isDebug) stopService(new Intent(BaseActivity.this, LocationService.class));
    }

    public final NetworkReceiver getMNetworkReceiver() {
        return mNetworkReceiver;
    }

    public final void setMNetworkReceiver(NetworkReceiver mNetworkReceiver) {
        this.mNetworkReceiver = mNetworkReceiver;
    }

    public final boolean isReloadAds() {
        return isReloadAds;
    }

    public final void setReloadAds(boolean reloadAds) {
        this.isReloadAds = reloadAds;
    }

    public final a_2 getBinding() {
        a_2 viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        } else {
            // This path always ends in a throw. Call getBinding only after onCreate has set the
            // field.
            g_2.l0("binding");
            throw null;
        }
    }

    public final void setBinding(a_2 mBinding) {
        this.binding = mBinding;
    }

    public BaseActivity() {
        super();
        getSavedStateRegistry().c("androidx:appcompat", new l_2(this));
        addOnContextAvailableListener(new m_2(this, 0));
    }

}
