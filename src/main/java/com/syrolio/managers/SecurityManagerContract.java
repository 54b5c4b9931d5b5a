package com.syrolio.managers;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * The app lock settings: PIN, fingerprint and whether the lock screen is shown.
 */
public interface SecurityManagerContract {

    boolean shouldShowLock();

    void setShouldShowLock(boolean shouldShowLock);

    /**
     * SHA-256 hash of the PIN, or null when no PIN is set.
     */
    String getPinHash();

    /**
     * Stores the hash of the given PIN; null removes the PIN.
     */
    void setPin(String pin);

    boolean getIfFingerprintAvailable();

    boolean isFingerprintEnabled();

    void setFingerprintState(boolean enabled);

    /**
     * Creates the key that fingerprint login unlocks. False when it cannot be created.
     */
    boolean setFingerprintLoginOn();

    FingerprintManagerCompat.CryptoObject getCryptoObject();

    void setKeepUserLoggedInForTimePeriod(boolean keepLoggedIn);

    void saveLoginPreferencesConsentCompletion(boolean completed);
}
