/*
 * Sends a view click to the primary or secondary button handler of the stored MyHealthActivity,
 * passing the clicked view along.
 */
package com.syrolio.activities;

import android.view.View;

public final class MyHealthClickListener implements View.OnClickListener {
    public final int type;
    public final MyHealthActivity activity;

    public MyHealthClickListener(MyHealthActivity myHealthActivity, int type) {
        this.type = type;
        this.activity = myHealthActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 reaches the primary handler, and every other value, not just 1, goes to the
        // secondary one.
        switch (this.type) {
            case 0:
                MyHealthActivity.onPrimaryButtonClicked(this.activity, view);
                return;
            default:
                MyHealthActivity.onSecondaryButtonClicked(this.activity, view);
                return;
        }
    }
}
