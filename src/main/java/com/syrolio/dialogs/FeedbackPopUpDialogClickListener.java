package com.syrolio.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Carries an extra action alongside the dialog. Index 0 calls onSurveyClicked and any other index
 * calls onCloseClicked; both receive the same action.
 */
public final class FeedbackPopUpDialogClickListener implements View.OnClickListener {
    public final Function0 action;
    public final FeedbackPopUpDialog dialog;
    public final int index;

    public FeedbackPopUpDialogClickListener(Function0 function0, FeedbackPopUpDialog feedbackPopUpDialog, int i) {
        this.index = i;
        this.action = function0;
        this.dialog = feedbackPopUpDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FeedbackPopUpDialog.onSurveyClicked(this.action, this.dialog, view);
                return;
            default:
                FeedbackPopUpDialog.onCloseClicked(this.action, this.dialog, view);
                return;
        }
    }
}
