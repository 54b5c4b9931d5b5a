/*
 * Routes values from a Consumer callback to EditPhoneFragment. Branch 0 delivers phone information
 * to set up, and every other branch delivers a list of validation errors.
 */
package com.syrolio.fragments.profile;

import com.syrolio.functional.Consumer;
import com.syrolio.models.PhoneInformationUiBinding;

import java.util.List;

public final class EditPhoneConsumer implements Consumer {
    public final int branch;
    public final EditPhoneFragment fragment;

    public EditPhoneConsumer(EditPhoneFragment editPhoneFragment, int branch) {
        this.branch = branch;
        this.fragment = editPhoneFragment;
    }

    @Override // com.syrolio.functional.Consumer
    public final void accept(Object value) {
        int branch = this.branch;
        EditPhoneFragment editPhoneFragment = this.fragment;
        // Only branch 0 casts to PhoneInformationUiBinding. Every other int casts to a raw List,
        // so a value of the wrong type throws ClassCastException before the fragment is touched.
        switch (branch) {
            case 0:
                editPhoneFragment.setUpPhoneInformation((PhoneInformationUiBinding) value);
                return;
            default:
                editPhoneFragment.handleValidationErrors((List) value);
                return;
        }
    }
}
