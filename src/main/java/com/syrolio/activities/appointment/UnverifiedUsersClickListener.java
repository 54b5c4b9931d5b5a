/*
 * Forwards clicks on the unverified-users screen to the activity's static handlers with the
 * clicked view. Action id 0 goes to the header button, 1 to the action button, and any other id to
 * the footer button.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class UnverifiedUsersClickListener implements View.OnClickListener {
    public final int actionId;
    public final UnverifiedUsersActivity activity;

    public UnverifiedUsersClickListener(UnverifiedUsersActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                UnverifiedUsersActivity.onHeaderButtonClicked(activity, view);
                return;
            case 1:
                UnverifiedUsersActivity.onActionButtonClicked(activity, view);
                return;
            default:
                UnverifiedUsersActivity.onFooterButtonClicked(activity, view);
                return;
        }
    }
}
