/*
 * Routes a click on a toast view to ToastManager. The handler, context and container captured at
 * construction are passed along, so the static handlers work on the same objects on every click.
 */
package com.syrolio.managers;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public final class ToastClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int variant;
    public final Handler handler;
    public final Context context;
    public final ViewGroup container;

    public ToastClickListener(Handler handler, Context context, ViewGroup viewGroup, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.context = context;
        this.container = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 handles a click on the toast itself; every other value goes to the close
        // handler.
        switch (this.variant) {
            case 0:
                ToastManager.onToastClicked(handler, context, container, view);
                return;
            default:
                ToastManager.onToastCloseClicked(handler, context, container, view);
                return;
        }
    }
}
