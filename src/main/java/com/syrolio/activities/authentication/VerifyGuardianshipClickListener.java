/*
 * Routes view clicks to one of four static handlers on VerifyGuardianshipActivity according to the
 * selector fixed at construction, passing the activity and the clicked view.
 */
package com.syrolio.activities.authentication;

import android.view.View;

public final class VerifyGuardianshipClickListener implements View.OnClickListener {
    public final int selector;

    public final VerifyGuardianshipActivity activity;

    public VerifyGuardianshipClickListener(VerifyGuardianshipActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Values outside 0 to 2 all reach onWhyAskingClicked, so a mistyped selector still opens
        // that handler instead of being ignored.
        switch (selector) {
            case 0:
                VerifyGuardianshipActivity.onBackClicked(activity, view);
            break;
            case 1:
                VerifyGuardianshipActivity.onNextClicked(activity, view);
            break;
            case 2:
                VerifyGuardianshipActivity.onHelpClicked(activity, view);
            break;
            default:
                VerifyGuardianshipActivity.onWhyAskingClicked(activity, view);
        }
    }

}
