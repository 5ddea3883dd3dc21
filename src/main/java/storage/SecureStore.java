/*
 * Plain holder. The public prefs field is null until assigned, and its Lazy computes the
 * preferences only on the first getValue().
 */
package storage;

import android.content.SharedPreferences;

import kotlin.Lazy;

/**
 * The singleton store handed out by app.callbacks.KeystoreKeyProvider once the AndroidKeyStore key
 * exists: the "app_prefs" preferences, opened on first use.
 */
public final class SecureStore {
    public Lazy<SharedPreferences> prefs;
}
