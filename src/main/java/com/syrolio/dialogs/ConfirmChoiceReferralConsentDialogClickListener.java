/*
 * Routes clicks on a ConfirmChoiceReferralConsentDialog's views to that dialog's static handlers
 * and passes the clicked view along. The index fixed at construction chooses the handler, so one
 * instance always calls the same one.
 */
package com.syrolio.dialogs;

import android.view.View;

public final class ConfirmChoiceReferralConsentDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ConfirmChoiceReferralConsentDialog dialog;

    public ConfirmChoiceReferralConsentDialogClickListener(ConfirmChoiceReferralConsentDialog confirmChoiceReferralConsentDialog, int index) {
        this.index = index;
        this.dialog = confirmChoiceReferralConsentDialog;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 confirms and 1 closes. Any other value, including a negative one, falls to the
        // back handler.
        switch (this.index) {
            case 0:
                ConfirmChoiceReferralConsentDialog.confirmButtonClicked(this.dialog, view);
                return;
            case 1:
                ConfirmChoiceReferralConsentDialog.closeButtonClicked(this.dialog, view);
                return;
            default:
                ConfirmChoiceReferralConsentDialog.backButtonClicked(this.dialog, view);
                return;
        }
    }
}
