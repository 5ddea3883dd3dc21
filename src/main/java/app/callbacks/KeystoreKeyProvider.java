/*
 * Ensures an AES key exists in the Android keystore, then returns a new SecureStore whose
 * preferences are created lazily. Each get() checks the fixed key spec, loads the keystore and
 * generates the key under the spec's alias only if that alias is missing. SingletonComponentImpl
 * wraps this provider in DoubleCheck, so through that component the work runs once.
 */
package app.callbacks;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

import keys.KeySpecHolder;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import storage.SecureStore;

public final class KeystoreKeyProvider implements Provider {
    public final SingletonComponentImpl singletonImpl;

    public KeystoreKeyProvider(SingletonComponentImpl singletonImpl2) {
        this.singletonImpl = singletonImpl2;
    }

    /**
     * Any failed spec check throws IllegalArgumentException before the keystore is touched;
     * keystore and generator errors escape unchanged through rethrow.
     */
    @Override
    public final Object get() {
        try {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.appContextModule);
            if (context == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            SecureStore store = new SecureStore();
            KeyGenParameterSpec spec = KeySpecHolder.AES_GCM_SPEC;
            // Validate the key spec before creating the key in the Android keystore
            if (spec.getKeySize() != 256) {
                String message = "invalid key size, want 256 bits got " + spec.getKeySize() + " bits";
                throw new IllegalArgumentException(message);
            }
            // Arrays.equals needs exactly one block mode, GCM; a spec listing GCM together with
            // another mode is rejected.
            if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                String message = "invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes());
                throw new IllegalArgumentException(message);
            }
            // 3 is PURPOSE_ENCRYPT (1) OR PURPOSE_DECRYPT (2); any extra purpose bit makes this
            // check fail.
            if (spec.getPurposes() != 3) {
                String message = "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.getPurposes();
                throw new IllegalArgumentException(message);
            }
            if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                String message = "invalid padding mode, want NoPadding got " + Arrays.toString(spec.getEncryptionPaddings());
                throw new IllegalArgumentException(message);
            }
            // Authentication may be required only with a validity window of at least one second; a
            // value below 1 with authentication on is refused.
            if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
            }
            String keystoreAlias = spec.getKeystoreAlias();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading with null initializes the keystore without an input stream, which must
            // happen before containsAlias.
            keyStore.load(null);
            // An existing key under the alias is reused, so repeated calls keep the same key
            // rather than replacing it.
            if (!keyStore.containsAlias(keystoreAlias)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(spec);
                keyGenerator.generateKey();
            }
            // The alias is only null-checked here; it is not handed to the store.
            Intrinsics.checkNotNullExpressionValue(spec.getKeystoreAlias(), "getOrCreate(...)");
            // The preferences are built on first access of the lazy, not during get().
            store.prefs = LazyKt.lazy(new androidx.activity.ScreenAction(context, 1));
            return store;
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw is never reached; it only tells the
            // compiler the branch ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
