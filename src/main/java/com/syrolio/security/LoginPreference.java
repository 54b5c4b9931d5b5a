package com.syrolio.security;

/**
 * How the user unlocks the app.
 */
public enum LoginPreference {
    PIN,
    FINGERPRINT
}
