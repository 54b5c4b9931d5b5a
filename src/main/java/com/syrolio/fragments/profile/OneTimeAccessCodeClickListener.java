package com.syrolio.fragments.profile;

import android.view.View;

/**
 * One class serves two views. The int fixed at construction picks the handler, so reuse it with 0
 * for the primary action and any other value for the secondary one.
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
                OneTimeAccessCodeFragment.onPrimaryClick(oneTimeAccessCodeFragment, view);
                return;
            default:
                OneTimeAccessCodeFragment.onSecondaryClick(oneTimeAccessCodeFragment, view);
                return;
        }
    }
}
