/*
 * Click listener with no variant switch: every click passes the stored handler, context, container
 * and animation flag, plus the clicked view, to ToastManager.onToastActionClicked.
 */
package com.syrolio.managers;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public final class ToastShowClickListener implements View.OnClickListener {
    public final Handler handler;
    public final Context context;
    public final ViewGroup container;
    public final boolean animated;

    /**
     * The parameter order differs from ToastClickListener's: the boolean comes first and the
     * Handler third, so callers must follow this order.
     */
    public ToastShowClickListener(boolean animated, Context context, Handler handler, ViewGroup viewGroup) {
        this.handler = handler;
        this.context = context;
        this.container = viewGroup;
        this.animated = animated;
    }

    @Override
    public final void onClick(View view) {
        ToastManager.onToastActionClicked(handler, context, container, animated, view);
    }
}
