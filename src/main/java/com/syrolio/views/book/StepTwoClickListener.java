package com.syrolio.views.book;

import android.view.View;

/**
 * A {@link View.OnClickListener} implementation for the {@link DcaBookStepTwoView} view.
 *
 * @see View.OnClickListener
 */
public final class StepTwoClickListener implements View.OnClickListener {

  /**
   * Selects which handler a click is passed to.
   */
  public final int actionId;

  /**
   * The view that handles the click.
   */
  public final DcaBookStepTwoView stepTwoView;

  public StepTwoClickListener(final DcaBookStepTwoView stepTwoView, final int actionId) {
    this.actionId = actionId;
    this.stepTwoView = stepTwoView;
  }

  @Override
  public void onClick(View view) {
    // Ids 0 to 2 select handleClick0 to handleClick2. Every other value reaches handleClick3, so a
    // mistyped id runs that handler instead of failing.
    switch (this.actionId) {
      case 0: {
        DcaBookStepTwoView.handleClick0(this.stepTwoView, view);
        break;
      }
      case 1: {
        DcaBookStepTwoView.handleClick1(this.stepTwoView, view);
        break;
      }
      case 2: {
        DcaBookStepTwoView.handleClick2(this.stepTwoView, view);
        break;
      }
      default: {
        DcaBookStepTwoView.handleClick3(this.stepTwoView, view);
      }
    }
  }
}
