/*
 * Posts a toast update through ToastManager's show or dismiss callback. The context, container and
 * animation flag are fixed at creation, so the runnable needs no arguments when it runs.
 */
package com.syrolio.managers;

import android.content.Context;
import android.view.ViewGroup;

public final class ToastRunnable implements Runnable {
    // Selects which toast callback this instance runs.
    public final int variant;
    public final Context context;
    public final ViewGroup container;
    public final boolean animated;

    public ToastRunnable(Context context, ViewGroup viewGroup, boolean animated, int variant) {
        this.variant = variant;
        this.context = context;
        this.container = viewGroup;
        this.animated = animated;
    }

    @Override
    public final void run() {
        // Variant 0 goes to ShowCallback, and every other value, not just 1, goes to
        // DismissCallback.
        switch (this.variant) {
            case 0:
                ToastManager.ShowCallback.postToastUpdate(context, container, animated);
                return;
            default:
                ToastManager.DismissCallback.postToastUpdate(context, container, animated);
                return;
        }
    }
}
