package com.syrolio.util;

import timber.log.Timber;

/**
 * Logging set-up.
 */
public final class TimberUtils {

    private TimberUtils() {
    }

    /**
     * Sends Timber logs to Logcat; planting is done once, however often this is called.
     */
    public static void configTimber() {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
