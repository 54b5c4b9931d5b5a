package com.ixsafen.android.sdk.capture.ui.camera;

import com.ixsafen.android.sdk.capture.validation.IxsafenCaptureValidationBubble;

// Runnable shared by several lambdas; the index selects which body runs and how the target is cast.
public final class CaptureRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;

    public CaptureRunnable(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        Object obj = this.target;
        // The cast depends on the index. 0 needs a CaptureActivity, 1 an
        // IxsafenCaptureValidationBubble, 2 a CapturePresenter and any other an OverlayTextView. A
        // mismatch throws ClassCastException when the runnable runs.
        switch (i) {
            case 0:
                CaptureActivity.runnableLambda0((CaptureActivity) obj);
                return;
            case 1:
                CaptureActivity.runnableLambda1((IxsafenCaptureValidationBubble) obj);
                return;
            case 2:
                CapturePresenter.runnableLambda((CapturePresenter) obj);
                return;
            default:
                OverlayTextView.runnableLambda((OverlayTextView) obj);
                return;
        }
    }
}
