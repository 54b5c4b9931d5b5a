package com.syrolio.viewmodels;

import io.reactivex.functions.Action;

/**
 * One Action type serves three CreateAccountViewModel callbacks, and caseIndex picks which one
 * runs.
 */
public final class CreateAccountAction implements Action {
  public final int caseIndex;
  public final CreateAccountViewModel viewModel;

  public CreateAccountAction(CreateAccountViewModel viewModel, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = viewModel;
  }

  // Dispatches to the view model callback selected by caseIndex.
  @Override
  public final void run() {
    switch (this.caseIndex) {
      case 0:
        CreateAccountViewModel.onAccountCreated(this.viewModel);
        return;
      case 1:
        CreateAccountViewModel.onDetailsSubmitted(this.viewModel);
        return;
      // Any caseIndex other than 0 or 1, including negative values, ends up here.
      default:
        CreateAccountViewModel.onRequestFinished(this.viewModel);
    }
  }
}
