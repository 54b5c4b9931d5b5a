/*
 * Routes a view click to one of several static OverlayManager handlers, chosen by the operation
 * code fixed at construction. For codes 0 through 9 the stored target is cast to Dialog. For any
 * other code it is cast to Function0. Each code must therefore be paired with a target of the
 * matching type, or the cast fails with ClassCastException only when the click happens, not when
 * the listener is built.
 */
package com.syrolio.managers;

import android.app.Dialog;
import android.view.View;

import com.syrolio.functional.Function0;

public final class DialogClickDispatcher implements View.OnClickListener {
    /**
     * Picks the handler branch on every click; it is final, so one instance always dispatches to
     * the same handler.
     */
    public final int operation;

    /**
     * Untyped so one class can carry either a Dialog or a Function0; its real type is only checked
     * by the cast in the chosen branch.
     */
    public final Object target;

    public DialogClickDispatcher(Object target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.operation) {
            case 0:
                OverlayManager.onMicFailDismissClick((Dialog)target, view);
                return;
            case 1:
                OverlayManager.onUsageExplanationOkClick((Dialog)this.target, view);
                return;

            case 2:
                OverlayManager.onUsageExplanationDismissClick((Dialog)this.target, view);
                return;

            case 3:
                OverlayManager.onSpeakerFailDismissClick((Dialog)this.target, view);
                return;

            case 4:
                OverlayManager.onRescheduleGoBackClick((Dialog)this.target, view);
                return;

            case 5:
                OverlayManager.onRescheduleDismissClick((Dialog)this.target, view);
                return;

            case 6:
                OverlayManager.onExitWaitingRoomGoBackClick((Dialog)this.target, view);
                return;

            case 7:
                OverlayManager.onExitWaitingRoomCloseClick((Dialog)this.target, view);
                return;

            case 8:
                OverlayManager.onDeleteContactBackClick((Dialog)this.target, view);
                return;
            case 9:
                OverlayManager.onDeleteContactCloseClick((Dialog)this.target, view);
                return;

            // Every code outside 0–9, including negative ones, falls through to here, so such a
            // dispatcher must be built with a Function0 target.
            default:
                OverlayManager.onFingerprintActionClick((Function0)this.target, view);
        }
    }
}
