/*
 * Forwards a click on a CaptureActivity view to one of two static handlers, passing the stored
 * activity and the clicked view.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import android.view.View;

// Click listener shared by several CaptureActivity lambdas; the index selects which handler runs.
public final class CaptureClickListener implements View.OnClickListener {
    /**
     * Index 0 selects clickLambda0. Any other value, negative ones included, selects clickLambda1.
     */
    public final int caseIndex;
    public final CaptureActivity activity;

    public CaptureClickListener(CaptureActivity captureActivity, int i) {
        this.caseIndex = i;
        this.activity = captureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        CaptureActivity captureActivity = this.activity;
        switch (i) {
            case 0:
                CaptureActivity.clickLambda0(captureActivity, view);
                return;
            default:
                CaptureActivity.clickLambda1(captureActivity, view);
                return;
        }
    }
}
