/*
 * Binds a VerificationInfoActivity to its two button handlers as a View.OnClickListener, with the
 * type choosing which handler each click reaches.
 */
package com.syrolio.activities;

import android.view.View;

public final class VerificationInfoClickListener implements View.OnClickListener {
    public final int type;
    public final VerificationInfoActivity activity;

    public VerificationInfoClickListener(VerificationInfoActivity verificationInfoActivity, int type) {
        this.type = type;
        this.activity = verificationInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 selects the primary handler, and any other value, not just 1, selects the
        // secondary. The clicked view is passed through unchanged.
        switch (this.type) {
            case 0:
                VerificationInfoActivity.onPrimaryButtonClicked(this.activity, view);
                return;
            default:
                VerificationInfoActivity.onSecondaryButtonClicked(this.activity, view);
                return;
        }
    }
}
