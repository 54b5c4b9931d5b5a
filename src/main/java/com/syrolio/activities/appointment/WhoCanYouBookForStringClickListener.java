/*
 * Sends taps on clickable text in the who-can-you-book-for screen to the activity's static link
 * handlers. Action id 0 runs the main link handler, 1 the info-link handler, and any other id the
 * footer-link handler.
 */
package com.syrolio.activities.appointment;

import com.syrolio.listeners.OnStringClickListener;

public final class WhoCanYouBookForStringClickListener implements OnStringClickListener {
    public final int actionId;
    public final WhoCanYouBookForActivity activity;

    public WhoCanYouBookForStringClickListener(WhoCanYouBookForActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onStringClicked() {
        switch (actionId) {
            case 0:
                WhoCanYouBookForActivity.onLinkClicked(activity);
                return;
            case 1:
                WhoCanYouBookForActivity.onInfoLinkClicked(activity);
                return;
            default:
                WhoCanYouBookForActivity.onFooterLinkClicked(activity);
                return;
        }
    }
}
