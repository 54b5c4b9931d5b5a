package com.syrolio.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Carries an extra action alongside the dialog. Index 0 is the survey button and any other index
 * the close button; both run the action and then dismiss the dialog.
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
                this.action.invoke();
                this.dialog.dismiss();
                return;
            default:
                this.action.invoke();
                this.dialog.dismiss();
                return;
        }
    }
}
