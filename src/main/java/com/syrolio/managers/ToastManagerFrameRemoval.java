package com.syrolio.managers;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Last step of hiding a message toast: removes its container and, unless the screen is meant to
 * stay fullscreen, gives the status bar back.
 */
final class ToastManagerFrameRemoval {

    private ToastManagerFrameRemoval() {
    }

    static void removeFrame(ViewGroup parent, FrameLayout frame, boolean activityIsInFullScreen, Context context) {
        parent.removeView(frame);
        if (!activityIsInFullScreen && context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
