/*
 * Stand-in for Firebase core's FirebaseApp (not served by any registry). It only holds the
 * application context that the other Firebase stand-ins use (resources, files dir). There is one
 * default app per process; on a device the Firebase init provider creates it before
 * Application.onCreate, which getInstance() mirrors by binding to the running Application.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Application.onCreate calls this; returns the default app for this application. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (context == null) {
            throw new NullPointerException("Application context cannot be null.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context replaces the default app here, while the Firebase SDK
        // keeps returning the default app it already made.
        if (defaultApp == null || defaultApp.applicationContext != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    /**
     * The default app. Used by FirebaseFirestore, FirebaseStorage and FirebaseRemoteConfig; when a
     * new Application object is running (a new process, or a new Robolectric test) the app is
     * bound to it, so each component starts from a fresh state.
     */
    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (current != null && (defaultApp == null || defaultApp.applicationContext != current)) {
            defaultApp = new FirebaseApp(current);
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}
