/*
 * Adapts CreateAccountViewModel to an RxJava Action: running it posts a new Event wrapping Unit to
 * the view model's successfulSignUp holder, whatever the case index.
 */
package com.syrolio.viewmodels;

import com.syrolio.util.Event;

import io.reactivex.functions.Action;

import kotlin.Unit;

public final class CreateAccountAction implements Action {
  public final int caseIndex;
  public final CreateAccountViewModel viewModel;

  public CreateAccountAction(CreateAccountViewModel viewModel, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = viewModel;
  }

  // All three sign-up success callbacks post the same successfulSignUp event, so every case
  // does that.
  @Override
  public final void run() {
    switch (this.caseIndex) {
      case 0:
        // postValue is handed a fresh Event on each run, so no Event instance is shared between
        // two posts.
        this.viewModel.get_successfulSignUp().postValue(new Event<>(Unit.INSTANCE));
        return;
      case 1:
        this.viewModel.get_successfulSignUp().postValue(new Event<>(Unit.INSTANCE));
        return;
      default:
        this.viewModel.get_successfulSignUp().postValue(new Event<>(Unit.INSTANCE));
    }
  }
}
