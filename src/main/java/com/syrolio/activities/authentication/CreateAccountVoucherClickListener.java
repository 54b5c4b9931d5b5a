/*
 * Dispatches a clickable-text callback to one of two static handlers on
 * CreateAccountVoucherActivity, chosen by the selector set at construction.
 */
package com.syrolio.activities.authentication;

import com.syrolio.listeners.OnStringClickListener;

public final class CreateAccountVoucherClickListener implements OnStringClickListener {
    public final int selector;

    public final CreateAccountVoucherActivity activity;

public CreateAccountVoucherClickListener(CreateAccountVoucherActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onStringClicked() {
        // Selector 0 opens the privacy policy. Every other value, not only 1, runs
        // onResendOtpLinkClicked.
        switch (selector) {
            case 0:
                CreateAccountVoucherActivity.openPrivacyPolicy(activity);
            break;
            default:
                CreateAccountVoucherActivity.onResendOtpLinkClicked(activity);
        }
    }
}
