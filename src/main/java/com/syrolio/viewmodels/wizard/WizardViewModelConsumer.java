/*
 * Forwards values emitted to a WizardViewModel subscriber into one of three static handlers,
 * chosen by the construction label, together with the stored Kotlin callback.
 */
package com.syrolio.viewmodels.wizard;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards an emitted value and the wrapped callback to the handler selected by {@code label}.
 */
public final class WizardViewModelConsumer implements Consumer {
    public final int label;
    public final Function1 callback;

    public WizardViewModelConsumer(Function1 function1, int label) {
        this.label = label;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Labels 0 and 1 feed the start observers, and any other label goes to the error display,
        // so an unknown label ends up on the error path.
        switch (this.label) {
            case 0:
                WizardViewModel.onStartObserversValue(obj, this.callback);
                return;
            case 1:
                WizardViewModel.onStartObserversItems(obj, this.callback);
                return;
            default:
                WizardViewModel.onDisplayWizardError(obj, this.callback);
                return;
        }
    }
}
