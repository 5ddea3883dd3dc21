/*
 * Stand-in for Firebase Remote Config (not served by any registry). Values come only from the
 * in-app defaults XML given to setDefaultsAsync(int) (a <defaultsMap><entry><key/><value/></entry>
 * file read with Resources.getXml); there is no server, so fetchAndActivate succeeds with
 * "nothing new" and the active values stay the defaults. Tasks complete on the main thread.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    // Fetched-and-activated values; always empty here, since nothing is ever fetched.
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            // The settings are kept but nothing reads them, since no fetch ever happens here;
            // Firebase applies them to its fetches.
            this.settings = settings;
        }
        return completeOnMain(null, null);
    }

    /** Reads the defaults XML now; a missing or malformed resource fails the task. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed;
        try {
            parsed = parseDefaults(app.getApplicationContext(), resourceId);
        } catch (Exception e) {
            return completeOnMain(null, e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return completeOnMain(null, null);
    }

    /** No server: succeeds with false (no newly activated values). */
    public Task<Boolean> fetchAndActivate() {
        return completeOnMain(Boolean.FALSE, null);
    }

    /** Nothing fetched is pending, so there is nothing new to activate. */
    public Task<Boolean> activate() {
        return completeOnMain(Boolean.FALSE, null);
    }

    public String getString(String key) {
        String value = lookup(key, null);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = lookup(key, "boolean");
        return value != null && TRUE.matcher(value).matches();
    }

    public long getLong(String key) {
        String value = lookup(key, "long");
        return value != null ? Long.parseLong(value.trim()) : 0L;
    }

    // Active value first, then the default; a value that does not parse as the asked type is
    // skipped, and with none left the caller uses the static default ("", false, 0).
    private synchronized String lookup(String key, String type) {
        String value = activated.get(key);
        if (value != null && fits(value, type)) {
            return value;
        }
        value = defaults.get(key);
        return value != null && fits(value, type) ? value : null;
    }

    private static boolean fits(String value, String type) {
        if ("boolean".equals(type)) {
            return TRUE.matcher(value).matches() || FALSE.matcher(value).matches();
        }
        if ("long".equals(type)) {
            try {
                Long.parseLong(value.trim());
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parseDefaults(Context context, int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            // An entry with a key but no value is stored as "" here; Firebase's
                            // parser skips entries that lack a key or a value.
                            result.put(key.trim(), value != null ? value : "");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } finally {
            parser.close();
        }
        return result;
    }

    private static <T> Task<T> completeOnMain(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                source.setException(error);
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }
}
