/*
 * Passes each item an RxJava stream emits, together with a stored Kotlin Function1, to one of
 * three static bodies chosen by a fixed index. Nothing is returned to the stream.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Consumer shared by several lambdas; the index selects which body runs.
public final class CaptureConsumer implements Consumer {
    /**
     * Indexes 0 and 1 run the two CapturePresenter bodies. Any other value runs
     * CaptureUploadService.consumerLambda.
     */
    public final int caseIndex;
    public final Function1 function;

    public CaptureConsumer(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                CapturePresenter.consumerLambda0(obj, function1);
                return;
            case 1:
                CapturePresenter.consumerLambda1(obj, function1);
                return;
            default:
                CaptureUploadService.consumerLambda(obj, function1);
                return;
        }
    }
}
