/*
 * Maps each item an RxJava stream emits through one of twelve static bodies chosen by a fixed
 * index, passing a stored Kotlin Function1 along. The body's result is returned unchanged as the
 * mapped value.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

// Function shared by several lambdas; the index selects which body runs.
public final class CaptureFunction implements Function {
    /**
     * Index 0 goes to CapturePresenter$uploadDocumentMedia$1. Indexes 1 to 9 go to
     * CapturePresenter.functionLambda numbered one lower, so index 4 runs functionLambda3. Index
     * 10 goes to CaptureUploadService, and any other value, negative ones included, goes to
     * NfcPropertiesService.
     */
    public final int caseIndex;
    public final Function1 function;

    public CaptureFunction(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                return CapturePresenter$uploadDocumentMedia$1.functionLambda(obj, function1);
            case 1:
                return CapturePresenter.functionLambda0(obj, function1);
            case 2:
                return CapturePresenter.functionLambda1(obj, function1);
            case 3:
                return CapturePresenter.functionLambda2(obj, function1);
            case 4:
                return CapturePresenter.functionLambda3(obj, function1);
            case 5:
                return CapturePresenter.functionLambda4(obj, function1);
            case 6:
                return CapturePresenter.functionLambda5(obj, function1);
            case 7:
                return CapturePresenter.functionLambda6(obj, function1);
            case 8:
                return CapturePresenter.functionLambda7(obj, function1);
            case 9:
                return CapturePresenter.functionLambda8(obj, function1);
            case 10:
                return CaptureUploadService.functionLambda(obj, function1);
            default:
                return NfcPropertiesService.functionLambda(obj, function1);
        }
    }
}
