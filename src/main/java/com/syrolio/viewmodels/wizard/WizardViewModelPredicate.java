/*
 * Filters values in a WizardViewModel stream by delegating, with the stored Kotlin callback, to
 * one of two static filters chosen by the construction label.
 */
package com.syrolio.viewmodels.wizard;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Tests an emitted value with the filter selected by {@code label}.
 */
public final class WizardViewModelPredicate implements Predicate {
    public final int label;
    public final Function1 callback;

    public WizardViewModelPredicate(Function1 function1, int label) {
        this.label = label;
        this.callback = function1;
    }

    @Override
    public final boolean test(Object obj) {
        // Only label 0 selects the plain exit-directions filter, and every other value uses the
        // observable variant.
        switch (this.label) {
            case 0:
                return WizardViewModel.exitDirectionsFilter(obj, this.callback);
            default:
                return WizardViewModel.exitDirectionsAsObservableFilter(obj, this.callback);
        }
    }
}
