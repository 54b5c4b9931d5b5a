package com.syrolio.util;

import android.os.Build;

import javax.inject.Inject;

/**
 * The Android version checks, as an object so they can be replaced in tests.
 */
public class AndroidVersionChecker {

    @Inject
    public AndroidVersionChecker() {
    }

    public boolean underApi23() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
