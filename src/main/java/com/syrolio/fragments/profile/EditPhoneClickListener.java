package com.syrolio.fragments.profile;

import android.view.View;

public final class EditPhoneClickListener implements View.OnClickListener {
    public final int branch;
    public final EditPhoneFragment fragment;

    public EditPhoneClickListener(EditPhoneFragment editPhoneFragment, int branch) {
        this.branch = branch;
        this.fragment = editPhoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int branch = this.branch;
        EditPhoneFragment editPhoneFragment = this.fragment;
        // Only branch 0 cancels. Every other value, not just 1, submits, so an unexpected branch
        // acts as the submit button.
        switch (branch) {
            case 0:
                editPhoneFragment.onCancelClicked();
                return;
            default:
                editPhoneFragment.onSubmitClicked();
                return;
        }
    }
}
