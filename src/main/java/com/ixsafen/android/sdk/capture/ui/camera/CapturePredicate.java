/*
 * Tests items of an RxJava stream by passing each one, with a stored Kotlin Function1, to one of
 * two CapturePresenter predicates. The boolean that predicate returns goes back to the stream
 * operator as is.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Predicate shared by several lambdas; the index selects which body runs.
public final class CapturePredicate implements Predicate {
    /**
     * Index 0 selects predicateLambda0. Any other value selects predicateLambda1.
     */
    public final int caseIndex;
    public final Function1 function;

    public CapturePredicate(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                return CapturePresenter.predicateLambda0(obj, function1);
            default:
                return CapturePresenter.predicateLambda1(obj, function1);
        }
    }
}
