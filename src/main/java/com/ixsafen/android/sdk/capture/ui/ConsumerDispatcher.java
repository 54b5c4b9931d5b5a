package com.ixsafen.android.sdk.capture.ui;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Consumer shared by several lambdas; the index selects which body runs.
public final class ConsumerDispatcher implements Consumer {
    public final int caseIndex;
    public final Function1 function;

    public ConsumerDispatcher(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.function;
        // Indexes 0 to 5 each map to one body, spread over three classes. Every other value,
        // including negative ones, runs IxsafenSplashActivity.consumerLambda1, so a wrong index
        // runs that body instead of failing.
        switch (i) {
            case 0:
                // Each body receives the emitted value together with the stored function.
                NfcDataService.consumerLambda0(obj, function1);
                return;
            case 1:
                NfcDataService.consumerLambda1(obj, function1);
                return;
            case 2:
                NfcDataService.consumerLambda2(obj, function1);
                return;
            case 3:
                NfcDataService.consumerLambda3(obj, function1);
                return;
            case 4:
                IxsafenPresenter.consumerLambda(obj, function1);
                return;
            case 5:
                IxsafenSplashActivity.consumerLambda0(obj, function1);
                return;
            default:
                IxsafenSplashActivity.consumerLambda1(obj, function1);
                return;
        }
    }
}
