/*
 * Lets one Consumer class stand in for three PrescriptionDetailsViewModel callbacks: index 0
 * treats the value as a loaded List, index 1 treats it as a Throwable for a failed load, and every
 * other index treats it as a Throwable for a failed request.
 */
package com.syrolio.viewmodels.prescriptions;

import io.reactivex.functions.Consumer;

import java.util.List;

// Routes a value to one of the view model's callbacks, chosen by index.
public final class PrescriptionDetailsConsumer implements Consumer {
    public final int index;
    public final PrescriptionDetailsViewModel viewModel;

    public PrescriptionDetailsConsumer(PrescriptionDetailsViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        // Each cast must match what the subscribed stream emits; a non-List at index 0 throws
        // ClassCastException.
        switch (index) {
            case 0:
                PrescriptionDetailsViewModel.onItemsLoaded(viewModel, (List) o);
                break;
            case 1:
                PrescriptionDetailsViewModel.onItemsLoadFailed(viewModel, (Throwable) o);
                break;
            default:
                PrescriptionDetailsViewModel.onRequestFailed(viewModel, (Throwable) o);
        }
    }
}
