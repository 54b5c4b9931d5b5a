/*
 * Sends view clicks to VerifyIdentity's static handlers. Selector 0, set at construction, runs
 * onVerifyClicked, and every other value runs onCancelClicked; each receives the activity and the
 * clicked view.
 */
package com.syrolio.activities.authentication;

import android.view.View;

public final class VerifyIdentityClickListener implements View.OnClickListener {
    public final int selector;

    public final VerifyIdentity activity;

    public VerifyIdentityClickListener(VerifyIdentity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                VerifyIdentity.onVerifyClicked(activity, view);
            break;
            default:
                VerifyIdentity.onCancelClicked(activity, view);
        }
    }

}
