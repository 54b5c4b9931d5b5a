/*
 * Maps values in a WizardViewModel RxJava chain through one of five static mappers picked by the
 * construction label. Each mapper receives the value plus the stored Kotlin callback, and whatever
 * it returns becomes the mapped result.
 */
package com.syrolio.viewmodels.wizard;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Maps an emitted value with the mapper selected by {@code label}.
 */
public final class WizardViewModelFunction implements Function {
    public final int label;
    public final Function1 callback;

    public WizardViewModelFunction(Function1 function1, int label) {
        this.label = label;
        this.callback = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Case 0 calls a mapper on WizardViewModel$start$exit$3 rather than on WizardViewModel
        // itself. Labels outside 0 to 3 fall through to the exit-directions mapper.
        switch (this.label) {
            case 0:
                return WizardViewModel$start$exit$3.mapExit(obj, this.callback);
            case 1:
                return WizardViewModel.directionsCouplingMapper(obj, this.callback);
            case 2:
                return WizardViewModel.exitDirectionsAsObservableMapper(obj, this.callback);
            case 3:
                return WizardViewModel.displayWizardForObservableMapper(obj, this.callback);
            default:
                return WizardViewModel.exitDirectionsMapper(obj, this.callback);
        }
    }
}
