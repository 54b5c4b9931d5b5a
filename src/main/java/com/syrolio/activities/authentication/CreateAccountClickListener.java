/*
 * Routes a clickable-text callback to one of two static handlers on CreateAccountActivity, chosen
 * by the selector fixed at construction: selector 0 runs onClickHereFooterClicked, and any other
 * value opens the privacy policy.
 */
package com.syrolio.activities.authentication;

import com.syrolio.listeners.OnStringClickListener;

public final class CreateAccountClickListener implements OnStringClickListener {
    public final int selector;

    public final CreateAccountActivity activity;

public CreateAccountClickListener(CreateAccountActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onStringClicked() {
        switch (selector) {
            case 0:
                CreateAccountActivity.onClickHereFooterClicked(activity);
            break;
            default:
            CreateAccountActivity.openPrivacyPolicy(activity);
        }
    }
}
