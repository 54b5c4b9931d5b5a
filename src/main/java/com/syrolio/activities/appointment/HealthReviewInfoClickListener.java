/*
 * Dispatches clicks on the health-review info screen to its primary, secondary or tertiary static
 * handler, passing the owning activity and the clicked view, with kind 0, 1 or other.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class HealthReviewInfoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HealthReviewInfoActivity.onPrimaryButtonClick(owner, view);
                return;
            case 1:
                HealthReviewInfoActivity.onSecondaryButtonClick(owner, view);
                return;
            // Kind 2, or any value outside 0 and 1, reaches the tertiary handler.
            default:
                HealthReviewInfoActivity.onTertiaryButtonClick(owner, view);
                return;
        }
    }

    public final int kind;
    public final HealthReviewInfoActivity owner;

    public HealthReviewInfoClickListener(HealthReviewInfoActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
