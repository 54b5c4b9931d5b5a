/*
 * Runs one of two static ConfirmationStepButtons bodies on a stored IxsafenButton, chosen by an
 * index fixed at construction.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import com.ixsafen.android.sdk.capture.ui.widget.IxsafenButton;

// Runnable posted for a confirmation step button; the index selects which body runs.
public final class ConfirmationButtonRunnable implements Runnable {
    /**
     * Index 0 selects runnableLambda0. Any other value selects runnableLambda1.
     */
    public final int caseIndex;
    public final IxsafenButton button;

    /**
     * Unlike the other dispatchers here, this constructor takes the index first and the target
     * second.
     */
    public ConfirmationButtonRunnable(int i, IxsafenButton ixsafenButton) {
        this.caseIndex = i;
        this.button = ixsafenButton;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        IxsafenButton ixsafenButton = this.button;
        switch (i) {
            case 0:
                ConfirmationStepButtons.runnableLambda0(ixsafenButton);
                return;
            default:
                ConfirmationStepButtons.runnableLambda1(ixsafenButton);
                return;
        }
    }
}
