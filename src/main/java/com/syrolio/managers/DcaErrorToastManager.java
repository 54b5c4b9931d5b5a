package com.syrolio.managers;

import android.content.Context;

import com.syrolio.customcontrols.DcaToast;

/**
 * Tracks the single error toast, so at most one is shown at a time.
 */
public final class DcaErrorToastManager {

    private static volatile boolean toastVisible;

    private DcaErrorToastManager() {
    }

    public static boolean getIfToastNotVisible() {
        return !toastVisible;
    }

    /**
     * A new error toast; from here on the error toast counts as visible until hideToast.
     */
    public static DcaToast getErrorToast(Context context) {
        toastVisible = true;
        return new DcaToast(context, DcaToast.TYPE_MESSAGE);
    }

    public static void hideToast() {
        toastVisible = false;
    }
}
