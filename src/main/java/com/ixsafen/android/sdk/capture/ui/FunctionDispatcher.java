package com.ixsafen.android.sdk.capture.ui;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

// Function shared by several lambdas; the index selects which body runs.
public final class FunctionDispatcher implements Function {
    public final int caseIndex;
    public final Function1 function;

    public FunctionDispatcher(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.function;
        // Each case returns its body's result as is. Case 0 calls
        // IxsafenPresenterInitializer$initialize$2, not the outer class. Indexes other than 0 to 2
        // all reach functionLambda2.
        switch (i) {
            case 0:
                return IxsafenPresenterInitializer$initialize$2.functionLambda(obj, function1);
            case 1:
                return IxsafenPresenterInitializer.functionLambda0(obj, function1);
            case 2:
                return IxsafenPresenterInitializer.functionLambda1(obj, function1);
            default:
                return IxsafenPresenterInitializer.functionLambda2(obj, function1);
        }
    }
}
