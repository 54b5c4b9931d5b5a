/*
 * Runs one of three static ConsultationViewModel handlers when an RxJava completion or lifecycle
 * callback fires, choosing the handler by the label set at construction and passing the stored
 * view model.
 */
package com.syrolio.viewmodels.vidyo;

import io.reactivex.functions.Action;

/**
 * Runs the view model handler selected by {@code label}.
 */
public final class ConsultationViewModelAction implements Action {
    public final int label;
    public final ConsultationViewModel viewModel;

    public ConsultationViewModelAction(ConsultationViewModel consultationViewModel, int label) {
        this.label = label;
        this.viewModel = consultationViewModel;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched explicitly, so any other label, such as 2 or -1, runs the
        // disposal handler.
        switch (this.label) {
            case 0:
                ConsultationViewModel.onCompletion(this.viewModel);
                return;
            case 1:
                ConsultationViewModel.onTermination(this.viewModel);
                return;
            default:
                ConsultationViewModel.onDisposal(this.viewModel);
                return;
        }
    }
}
