/*
 * Routes View clicks to one of two static handlers on BeforeYouBookActivity, passing the activity
 * and the clicked view, with kind 0 picking the primary handler.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class BeforeYouBookClickListener implements View.OnClickListener {
    public final int kind;
    public final BeforeYouBookActivity owner;

    public BeforeYouBookClickListener(BeforeYouBookActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BeforeYouBookActivity.onPrimaryButtonClick(owner, view);
                return;
            // Every kind other than 0 reaches the secondary handler, not just kind 1.
            default:
                BeforeYouBookActivity.onSecondaryButtonClick(owner, view);
                return;
        }
    }
}
