/*
 * Defers one of three toast-teardown routines until run is called. The four-argument constructor
 * always selects the listener-based removal. The five-argument constructor takes an explicit
 * variant for the two frame-based paths. The target field holds either a FrameLayout or an
 * OnToastRemovedListener, and run casts it according to the variant.
 */
package com.syrolio.managers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrolio.listeners.OnToastRemovedListener;

public final class ToastRemovalRunnable implements Runnable {
    public final int variant;
    public final Context context;
    public final ViewGroup parent;
    public final boolean animate;
    public final Object target;

    /**
     * Fixes variant 2 so that run reaches the listener-based removal, with the listener stored as
     * target.
     */
    public ToastRemovalRunnable(Context context, ViewGroup parent, boolean animate, OnToastRemovedListener target) {
        this.variant = 2;
        this.context = context;
        this.parent = parent;
        this.animate = animate;
        this.target = target;
    }

    /**
     * Callers pass 0 for frame removal or 1 for frame release, since any other value makes run
     * treat the FrameLayout target as a listener.
     */
    public ToastRemovalRunnable(ViewGroup parent, FrameLayout target, boolean animate, Context context, int variant) {
        this.variant = variant;
        this.parent = parent;
        this.target = target;
        this.animate = animate;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                ToastManagerFrameRemoval.removeFrame(parent, (FrameLayout) target, animate, context);
                return;
            case 1:
                ToastManagerFrameRelease.releaseFrame(parent, (FrameLayout) target, animate, context);
                return;
            default:
                ToastManagerRemoval.remove(context, parent, animate, (OnToastRemovedListener) target);
                return;
        }
    }
}
