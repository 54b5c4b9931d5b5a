/*
 * Forwards view clicks to one of seven static handlers on CreateAccountVoucherActivity, passing
 * along the activity and the clicked view. The selector given at construction decides which
 * handler runs, so one class serves several buttons.
 */
package com.syrolio.activities.authentication;

import android.view.View;

public final class CreateAccountVoucherViewClickListener implements View.OnClickListener {
    public final int selector;

    public final CreateAccountVoucherActivity activity;

public CreateAccountVoucherViewClickListener(CreateAccountVoucherActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 5 each map to their own handler in order. Any other value, including
        // negatives, falls through to onExitSignUpCancelClicked, so an unexpected selector still
        // triggers the exit-cancel handler rather than nothing.
        switch (selector) {
            case 0:
                CreateAccountVoucherActivity.onCloseButtonClicked(activity, view);
            break;
            case 1:
                CreateAccountVoucherActivity.onCompleteButtonClicked(activity, view);
            break;
            case 2:
                CreateAccountVoucherActivity.onRequestOtpClicked(activity, view);
            break;
            case 3:
                CreateAccountVoucherActivity.onFirstAgreementToggled(activity, view);
            break;
            case 4:
                CreateAccountVoucherActivity.onSecondAgreementToggled(activity, view);
            break;
            case 5:
                CreateAccountVoucherActivity.onExitBookingClicked(activity, view);
            break;
            default:
                CreateAccountVoucherActivity.onExitSignUpCancelClicked(activity, view);
        }
    }
}
