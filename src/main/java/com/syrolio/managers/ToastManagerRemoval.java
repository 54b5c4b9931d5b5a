package com.syrolio.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syrolio.listeners.OnToastRemovedListener;

/**
 * Hides the visible error toast and, on a fullscreen screen, tells the listener 500 ms after the
 * fullscreen flag is cleared. Nothing happens when no error toast is visible.
 */
final class ToastManagerRemoval {

    private ToastManagerRemoval() {
    }

    static void remove(Context context, ViewGroup parent, boolean activityIsInFullScreen, OnToastRemovedListener listener) {
        if (DcaErrorToastManager.getIfToastNotVisible()) {
            return;
        }
        DcaErrorToastManager.hideToast();
        View frame = parent.findViewWithTag(ToastManager.TAG);
        if (frame != null) {
            parent.removeView(frame);
        }
        if (activityIsInFullScreen && context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            new Handler(Looper.getMainLooper()).postDelayed(listener::onToastRemoved, 500);
        }
    }
}
