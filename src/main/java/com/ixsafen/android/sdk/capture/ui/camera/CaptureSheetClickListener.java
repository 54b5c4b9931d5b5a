/*
 * Handles clicks on a bottom sheet tied to CaptureActivity. The stored dialog, the activity and
 * the clicked view go to one of two static handlers.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// Click listener for bottom sheet buttons; the index selects which handler runs.
public final class CaptureSheetClickListener implements View.OnClickListener {
    /**
     * Index 0 selects sheetClickLambda0. Every other value, negative ones included, selects
     * sheetClickLambda1.
     */
    public final int caseIndex;
    public final BottomSheetDialog dialog;
    public final CaptureActivity activity;

    public CaptureSheetClickListener(BottomSheetDialog bottomSheetDialog, CaptureActivity captureActivity, int i) {
        this.caseIndex = i;
        this.dialog = bottomSheetDialog;
        this.activity = captureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        CaptureActivity captureActivity = this.activity;
        // Both handlers take the dialog first and the activity second, the same order in which the
        // constructor receives them.
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (i) {
            case 0:
                CaptureActivity.sheetClickLambda0(bottomSheetDialog, captureActivity, view);
                return;
            default:
                CaptureActivity.sheetClickLambda1(bottomSheetDialog, captureActivity, view);
                return;
        }
    }
}
