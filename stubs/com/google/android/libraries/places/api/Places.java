/* Stand-in for the Places SDK's Places entry point (the Places server can't be had): keeps the key and locale and
 * makes PlacesClients that answer from android.location.Geocoder. */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Locale;

public final class Places {
    private static String apiKey;
    private static Locale locale;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialize(context, apiKey, null);
    }

    /** A null locale means the device's default locale at lookup time. */
    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        if (context == null) throw new NullPointerException("Context must not be null.");
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        Places.apiKey = apiKey;
        Places.locale = locale;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient(context, locale());
    }

    static synchronized Locale locale() {
        return locale != null ? locale : Locale.getDefault();
    }
}
