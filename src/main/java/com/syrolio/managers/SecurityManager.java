/*
 * Stores the app lock settings as SharedPreferences entries: lock on or off, the PIN hash, the
 * fingerprint switch, keep-logged-in and the consent flag. It also manages an AES key in the
 * Android key store for fingerprint unlock. Every read or write opens the file again through
 * preferences(), and every write uses apply, so saving to disk happens in the background.
 * setFingerprintLoginOn must have created the key before getCryptoObject can return a cipher. The
 * key needs user authentication, so that cipher is usable only inside a fingerprint check.
 */
package com.syrolio.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.syrolio.managers.utils.CacheKeys;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the lock settings in the security preferences file, which logout clears. The fingerprint
 * key lives in the Android key store and can only be used after a fingerprint check.
 */
@Singleton
public class SecurityManager implements SecurityManagerContract {

    /**
     * Package-visible, unlike the other keys. SecurityManagerTemp writes this same string into the
     * same preferences file, so both classes share one entry.
     */
    static final String LOGIN_PREFERENCES_CONSENT_COMPLETION = "loginPreferencesConsentCompletion";
    private static final String SHOULD_SHOW_LOCK = "shouldShowLock";
    private static final String PIN_HASH = "pinHash";
    private static final String FINGERPRINT_ENABLED = "fingerprintEnabled";
    private static final String KEEP_USER_LOGGED_IN = "keepUserLoggedInForTimePeriod";
    /**
     * Provider name of the Android key store, used both when the key is generated and when it is
     * loaded.
     */
    private static final String KEY_STORE = "AndroidKeyStore";
    /**
     * setFingerprintLoginOn and getCryptoObject must use this same alias, or the lookup finds no
     * key.
     */
    private static final String FINGERPRINT_KEY_ALIAS = "DcaFingerprintKey";
    /**
     * Must match the block mode and padding the key was generated with (CBC and PKCS7), or
     * Cipher.init rejects the key.
     */
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private final Context appContext;

    @Inject
    public SecurityManager(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Looked up on each call rather than held in a field; MODE_PRIVATE limits the file to this
     * app.
     */
    private SharedPreferences preferences() {
        return appContext.getSharedPreferences(CacheKeys.SECURITY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The lock is on until the user turns it off.
     */
    @Override
    public boolean shouldShowLock() {
        // Defaults to true: with no stored value, as on first run or after the file is cleared,
        // the lock is shown.
        return preferences().getBoolean(SHOULD_SHOW_LOCK, true);
    }

    @Override
    public void setShouldShowLock(boolean shouldShowLock) {
        preferences().edit().putBoolean(SHOULD_SHOW_LOCK, shouldShowLock).apply();
    }

    @Override
    public String getPinHash() {
        return preferences().getString(PIN_HASH, null);
    }

    @Override
    public void setPin(String pin) {
        if (pin == null) {
            preferences().edit().remove(PIN_HASH).apply();
        } else {
            try {
                // Only the hash is stored, never the PIN itself.
                preferences().edit().putString(PIN_HASH, com.syrolio.extension.String.encodeWithSha256(pin)).apply();
            } catch (java.security.NoSuchAlgorithmException e) {
                // SHA-256 is a standard MessageDigest algorithm on Java platforms, so its absence
                // is rethrown unchecked instead of being handled.
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public boolean getIfFingerprintAvailable() {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(appContext);
        // Both checks are needed, because hardware with no enrolled finger cannot authenticate.
        // This reports only what the device can do, separate from the isFingerprintEnabled
        // setting.
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public boolean isFingerprintEnabled() {
        // Defaults to false: fingerprint unlock stays off until setFingerprintState(true) has been
        // stored.
        return preferences().getBoolean(FINGERPRINT_ENABLED, false);
    }

    @Override
    public void setFingerprintState(boolean enabled) {
        preferences().edit().putBoolean(FINGERPRINT_ENABLED, enabled).apply();
    }

    @Override
    public boolean setFingerprintLoginOn() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            // Purpose, block mode and padding here must agree with TRANSFORMATION.
            // setUserAuthenticationRequired(true) makes the key usable only after the user
            // authenticates.
            keyGenerator.init(new KeyGenParameterSpec.Builder(FINGERPRINT_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A cipher over the fingerprint key; null when the key is missing or no longer valid, for
     * example after a new fingerprint was enrolled.
     */
    @Override
    public FingerprintManagerCompat.CryptoObject getCryptoObject() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            // The Android key store takes no file or password, but it must be loaded before
            // getKey.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(FINGERPRINT_KEY_ALIAS, null);
            // No key under the alias, because setFingerprintLoginOn never ran or failed.
            if (key == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Encrypt mode lets the cipher pick its own IV. init throws for a key the key store
            // has invalidated, and the catch below turns that into null.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return new FingerprintManagerCompat.CryptoObject(cipher);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setKeepUserLoggedInForTimePeriod(boolean keepLoggedIn) {
        preferences().edit().putBoolean(KEEP_USER_LOGGED_IN, keepLoggedIn).apply();
    }

    @Override
    public void saveLoginPreferencesConsentCompletion(boolean completed) {
        preferences().edit().putBoolean(LOGIN_PREFERENCES_CONSENT_COMPLETION, completed).apply();
    }
}
