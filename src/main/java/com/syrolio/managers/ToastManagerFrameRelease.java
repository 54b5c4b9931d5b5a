package com.syrolio.managers;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Last step of hiding the error toast: removes its container and clears the fullscreen flag the
 * toast set on a fullscreen screen.
 */
final class ToastManagerFrameRelease {

    private ToastManagerFrameRelease() {
    }

    static void releaseFrame(ViewGroup parent, FrameLayout frame, boolean activityIsInFullScreen, Context context) {
        parent.removeView(frame);
        if (activityIsInFullScreen && context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
