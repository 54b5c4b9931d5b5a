/*
 * Forwards a click to one of the static click handlers on DcaBookStepOneView. The handler is
 * chosen by the action id fixed at construction, and it receives the step-one view and the clicked
 * view.
 */
package com.syrolio.views.book;

import android.view.View;

/**
 * A {@link View.OnClickListener} implementation for the {@link DcaBookStepOneView} view.
 *
 * @see View.OnClickListener
 */
public final class StepOneClickListener implements View.OnClickListener {

  /**
   * Selects which handler a click is passed to.
   */
  public final int actionId;

  /**
   * The view that handles the click.
   */
  public final DcaBookStepOneView stepOneView;

  public StepOneClickListener(final DcaBookStepOneView stepOneView, final int actionId) {
    this.actionId = actionId;
    this.stepOneView = stepOneView;
  }

  @Override
  public void onClick(View view) {
    // Ids 0 to 7 map one to one onto handleClick0 to handleClick7.
    switch (this.actionId) {
      case 0: {
        DcaBookStepOneView.handleClick0(this.stepOneView, view);
        break;
      }
      case 1: {
        DcaBookStepOneView.handleClick1(this.stepOneView, view);
        break;
      }
      case 2: {
        DcaBookStepOneView.handleClick2(this.stepOneView, view);
        break;
      }
      case 3: {
        DcaBookStepOneView.handleClick3(this.stepOneView, view);
        break;
      }
      case 4: {
        DcaBookStepOneView.handleClick4(this.stepOneView, view);
        break;
      }
      case 5: {
        DcaBookStepOneView.handleClick5(this.stepOneView, view);
        break;
      }
      case 6: {
        DcaBookStepOneView.handleClick6(this.stepOneView, view);
        break;
      }
      case 7: {
        DcaBookStepOneView.handleClick7(this.stepOneView, view);
        break;
      }
      // Any id other than 0 to 7, negative ids included, ends up here, so handleClick8 also serves
      // as the fallback for unexpected values.
      default: {
        DcaBookStepOneView.handleClick8(this.stepOneView, view);
      }
    }
  }
}
