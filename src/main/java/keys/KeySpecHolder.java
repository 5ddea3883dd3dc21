/*
 * The spec only describes the key. It is built once when the class loads and is shared by every
 * caller; generating or checking the key is left to whoever hands it to AndroidKeyStore.
 */
package keys;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * The AES-256-GCM key spec that KeystoreKeyProvider checks and creates in AndroidKeyStore
 * (encrypt and decrypt, GCM, no padding, 256 bits).
 */
public final class KeySpecHolder {
    public static final KeyGenParameterSpec AES_GCM_SPEC = new KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build();
}
