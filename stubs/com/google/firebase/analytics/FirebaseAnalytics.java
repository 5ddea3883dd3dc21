/*
 * Stand-in for Firebase Analytics (not served by any registry): a plain object whose logEvent
 * accepts an event and keeps nothing. Nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * The context is only null-checked here; Firebase's getInstance uses it to start the analytics
     * client.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Events are dropped: this stand-in records nothing. */
    public void logEvent(String name, Bundle params) {
        if (name == null) {
            throw new NullPointerException("name");
        }
    }
}
