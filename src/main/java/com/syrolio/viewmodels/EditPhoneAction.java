/*
 * Wraps an EditPhoneViewModel callback as an RxJava Action, so a stream can trigger either
 * onVerifySucceeded or onSubmitSucceeded on that view model.
 */
package com.syrolio.viewmodels;

import io.reactivex.functions.Action;

public final class EditPhoneAction implements Action {
  public final int caseIndex;
  public final EditPhoneViewModel viewModel;

  public EditPhoneAction(EditPhoneViewModel viewModel, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = viewModel;
  }

  // Dispatches to the view model callback selected by caseIndex.
  @Override
  public final void run() {
    switch (this.caseIndex) {
      case 0:
        this.viewModel.onVerifySucceeded();
        return;
      // Any index other than 0, including negative ones, runs onSubmitSucceeded, so the index is
      // never rejected.
      default:
        this.viewModel.onSubmitSucceeded();
        return;
    }
  }
}
