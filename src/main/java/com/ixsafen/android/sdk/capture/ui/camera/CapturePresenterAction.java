/*
 * Runs one of six parameterless bodies when an RxJava Action fires, using a stored target whose
 * expected type depends on the index.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function0;

// Action shared by several lambdas; the index selects which body runs and how the target is cast.
public final class CapturePresenterAction implements Action {
    /**
     * Indexes 0 to 4 need a CapturePresenter target. Any other value needs a Function0, which is
     * handed to CaptureUploadService.actionLambda. A target of the other type throws
     * ClassCastException only when the action runs, not at construction.
     */
    public final int caseIndex;
    public final Object target;

    public CapturePresenterAction(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int i = this.caseIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                CapturePresenter.actionLambda0((CapturePresenter) obj);
                return;
            case 1:
                CapturePresenter.actionLambda1((CapturePresenter) obj);
                return;
            case 2:
                CapturePresenter.actionLambda2((CapturePresenter) obj);
                return;
            case 3:
                CapturePresenter.actionLambda3((CapturePresenter) obj);
                return;
            case 4:
                CapturePresenter.actionLambda4((CapturePresenter) obj);
                return;
            default:
                CaptureUploadService.actionLambda((Function0) obj);
                return;
        }
    }
}
