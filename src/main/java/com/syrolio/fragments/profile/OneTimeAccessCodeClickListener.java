package com.syrolio.fragments.profile;

import android.view.View;

/**
 * One class serves two views. The int fixed at construction picks the handler: 0 cancels and any
 * other value verifies, as EditPhoneClickListener does.
 */
public final class OneTimeAccessCodeClickListener implements View.OnClickListener {
    public final int branch;
    public final OneTimeAccessCodeFragment fragment;

    public OneTimeAccessCodeClickListener(OneTimeAccessCodeFragment oneTimeAccessCodeFragment, int branch) {
        this.branch = branch;
        this.fragment = oneTimeAccessCodeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int branch = this.branch;
        OneTimeAccessCodeFragment oneTimeAccessCodeFragment = this.fragment;
        switch (branch) {
            case 0:
                oneTimeAccessCodeFragment.onCancelClicked(view);
                return;
            default:
                oneTimeAccessCodeFragment.onVerifyClicked(view);
                return;
        }
    }
}
