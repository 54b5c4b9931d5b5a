/*
 * Passes each item an RxJava stream emits, with a stored Kotlin Function1, to one of thirty static
 * bodies chosen by a fixed index. Most of these bodies are CapturePresenter consumers, and nothing
 * is returned to the stream.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Consumer shared by several lambdas; the index selects which body runs.
public final class CaptureStepConsumer implements Consumer {
    /**
     * Indexes 2 to 28 map to the CapturePresenter.consumerLambda with the same number, so index 17
     * runs consumerLambda17. Every value from 29 upward and every negative value runs
     * consumerLambda29.
     */
    public final int caseIndex;
    public final Function1 function;

    /**
     * Both values are stored as given. The index is not range-checked, so an out-of-range index
     * reaches the default body instead of failing here.
     */
    public CaptureStepConsumer(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.function;
        // There is one case per index, so adding a body means adding a case before default.
        // Otherwise the new index still reaches consumerLambda29 without any error.
        switch (i) {
            case 0:
                // Indexes 0 and 1 are the only cases that leave CapturePresenter. Index 0 calls
                // CapturePresenter$uploadDocumentMedia$1 and index 1 calls CaptureActivity.
                CapturePresenter$uploadDocumentMedia$1.consumerLambda(obj, function1);
                return;
            case 1:
                CaptureActivity.consumerLambda(obj, function1);
                return;
            case 2:
                CapturePresenter.consumerLambda2(obj, function1);
                return;
            case 3:
                CapturePresenter.consumerLambda3(obj, function1);
                return;
            case 4:
                CapturePresenter.consumerLambda4(obj, function1);
                return;
            case 5:
                CapturePresenter.consumerLambda5(obj, function1);
                return;
            case 6:
                CapturePresenter.consumerLambda6(obj, function1);
                return;
            case 7:
                CapturePresenter.consumerLambda7(obj, function1);
                return;
            case 8:
                CapturePresenter.consumerLambda8(obj, function1);
                return;
            case 9:
                CapturePresenter.consumerLambda9(obj, function1);
                return;
            case 10:
                CapturePresenter.consumerLambda10(obj, function1);
                return;
            case 11:
                CapturePresenter.consumerLambda11(obj, function1);
                return;
            case 12:
                CapturePresenter.consumerLambda12(obj, function1);
                return;
            case 13:
                CapturePresenter.consumerLambda13(obj, function1);
                return;
            case 14:
                CapturePresenter.consumerLambda14(obj, function1);
                return;
            case 15:
                CapturePresenter.consumerLambda15(obj, function1);
                return;
            case 16:
                CapturePresenter.consumerLambda16(obj, function1);
                return;
            case 17:
                CapturePresenter.consumerLambda17(obj, function1);
                return;
            case 18:
                CapturePresenter.consumerLambda18(obj, function1);
                return;
            case 19:
                CapturePresenter.consumerLambda19(obj, function1);
                return;
            case 20:
                CapturePresenter.consumerLambda20(obj, function1);
                return;
            case 21:
                CapturePresenter.consumerLambda21(obj, function1);
                return;
            case 22:
                CapturePresenter.consumerLambda22(obj, function1);
                return;
            case 23:
                CapturePresenter.consumerLambda23(obj, function1);
                return;
            case 24:
                CapturePresenter.consumerLambda24(obj, function1);
                return;
            case 25:
                CapturePresenter.consumerLambda25(obj, function1);
                return;
            case 26:
                CapturePresenter.consumerLambda26(obj, function1);
                return;
            case 27:
                CapturePresenter.consumerLambda27(obj, function1);
                return;
            case 28:
                CapturePresenter.consumerLambda28(obj, function1);
                return;
            default:
                CapturePresenter.consumerLambda29(obj, function1);
                return;
        }
    }
}
