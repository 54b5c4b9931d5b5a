package com.syrolio.views.book;

import io.reactivex.functions.Action;

/**
 * An {@link Action} implementation for the {@link DcaBookStepOneView} view.
 *
 * @see Action
 */
public final class StepOneRunAction implements Action {

  /**
   * The index of the action.
   */
  public final int actionId;

  /**
   * The view the action runs on.
   */
  public final DcaBookStepOneView stepOneView;

  public StepOneRunAction(final DcaBookStepOneView stepOneView, final int actionId) {
    this.actionId = actionId;
    this.stepOneView = stepOneView;
  }

  @Override
  public void run() {
    // actionId is never checked, so every value runs the same runAction on stepOneView.
    switch (this.actionId) {
      default: {
        DcaBookStepOneView.runAction(this.stepOneView);
      }
    }
  }
}
