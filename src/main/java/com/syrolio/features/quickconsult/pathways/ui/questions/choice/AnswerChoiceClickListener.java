/*
 * The action chosen when the listener is built selects one of three static AnswerChoiceView
 * handlers, each called with the stored view object and the clicked View.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice;

import android.view.View;

// Dispatches clicks to one of the view's handlers, chosen by action.
public final class AnswerChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final AnswerChoiceView answerChoiceView;

    public AnswerChoiceClickListener(AnswerChoiceView answerChoiceView, int action) {
        this.action = action;
        this.answerChoiceView = answerChoiceView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AnswerChoiceView.onPrimaryClick(this.answerChoiceView, view);
                return;
            case 1:
                AnswerChoiceView.onSecondaryClick(this.answerChoiceView, view);
                return;
            // Catches every action other than 0 and 1, so 2, 7 or -1 all call onTertiaryClick.
            default:
                AnswerChoiceView.onTertiaryClick(this.answerChoiceView, view);
                return;
        }
    }
}
