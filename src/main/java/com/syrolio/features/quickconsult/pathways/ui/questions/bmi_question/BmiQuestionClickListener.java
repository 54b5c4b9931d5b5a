/*
 * Because the action is fixed when the listener is built, each listener always calls the same
 * static handler, passing it the fragment and the clicked view.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question;

import android.view.View;

// Dispatches clicks to one of the fragment's handlers, chosen by action.
public final class BmiQuestionClickListener implements View.OnClickListener {
    public final int action;
    public final BmiQuestionFragment fragment;

    public BmiQuestionClickListener(BmiQuestionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BmiQuestionFragment.onPrimaryClick(this.fragment, view);
                return;
            // Catches every action other than 0, so 1, 2 or -1 all call onSecondaryClick.
            default:
                BmiQuestionFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
