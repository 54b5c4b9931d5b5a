package com.syrolio.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syrolio.models.gppractice.GpPracticeItem;

/**
 * One listener class serves three views. The int given at construction picks the action: 0 (the
 * scroll area) hides the keyboard, 1 cancels, and any other value means done.
 */
public final class SelectPracticeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.listenerType) {
            // Any type other than 0 or 1 lands here, so a new type needs its own case or it will
            // act as done.
            default: {
                // Returns the selected practice's text and code under the keys the caller reads.
                Intent intent = new Intent();
                String practice = this.activity.gpPracticeListAdapter.bindPracticeText((GpPracticeItem) this.activity.gpPracticeListAdapter.getItem(this.activity.selectedPosition));
                String nacsCode = ((GpPracticeItem) this.activity.gpPracticeListAdapter.getItem(this.activity.selectedPosition)).getPractice().getCode();
                intent.putExtra("gpPractice", practice);
                intent.putExtra("nacsCode", nacsCode);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                return;
            }
            case 0:
                this.activity.hideKeyboard();
                return;
            case 1:
                this.activity.finish();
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
