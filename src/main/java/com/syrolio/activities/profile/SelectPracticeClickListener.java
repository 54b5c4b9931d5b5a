package com.syrolio.activities.profile;

import android.view.View;

/**
 * One listener class serves three buttons. The int given at construction picks the action: 0
 * scrolls, 1 cancels, and any other value means done.
 */
public final class SelectPracticeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.listenerType) {
            // Any type other than 0 or 1 lands here, so a new type needs its own case or it will
            // act as done.
            default:
                SelectPracticeActivity.dispatchDoneClick(this.activity, view);
                return;
            case 0:
                SelectPracticeActivity.dispatchScrollClick(this.activity, view);
                return;
            case 1:
                SelectPracticeActivity.dispatchCancelClick(this.activity, view);
                return;
        }
    }

    public final int listenerType;
    public final SelectPracticeActivity activity;

    public SelectPracticeClickListener(SelectPracticeActivity selectPracticeActivity, int i) {
        this.listenerType = i;
        this.activity = selectPracticeActivity;
    }
}
