/*
 * Owns the application-level dependency component. The manager creates it from the supplier below
 * and hands it out through the holder interface that Hilt's entry points query.
 */
package com.garravel.gps.trackinglocation;

import com.nlbn.ads.util.AdsApplication;

import app.callbacks.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What Hilt generates for the @HiltAndroidApp Application (no annotation processor runs here):
 * it holds the app's singleton component, app.callbacks.SingletonComponentImpl, built once on
 * first use. Application itself has no injected members.
 */
public abstract class Hilt_Application extends AdsApplication implements GeneratedComponentManagerHolder {
    /**
     * The supplier wraps this Application in ApplicationContextModule, so bindings that need the
     * application context get this instance.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new SingletonComponentImpl(new ApplicationContextModule(Hilt_Application.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so every caller sees the same component.
        return componentManager().generatedComponent();
    }
}
