package com.syrolio.security;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import javax.inject.Inject;
import com.syrolio.dagger.dependency.ActivityScoped;

/**
 * Creates the fingerprint manager for a context (kept separate so it can be replaced in tests).
 */
@ActivityScoped
public class FingerprintManagerFactory {

    @Inject
    public FingerprintManagerFactory() {
    }

    public FingerprintManagerCompat create(Context context) {
        return FingerprintManagerCompat.from(context);
    }
}
