/*
 * Routes a button click to one of two fragment handlers. The handler is chosen by an index fixed
 * at construction, and the stored fragment is passed along with the clicked view.
 */
package com.ixsafen.android.sdk.capture.ui;

import android.view.View;

// Click listener shared by several fragments; the index selects which handler runs.
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Index 0 selects the BulletedMessageFragment handler. Any other value, negative ones
     * included, selects MessageFragment.handleButtonClick.
     */
    public final int caseIndex;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment baseFragment, int i) {
        this.caseIndex = i;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        BaseFragment baseFragment = this.fragment;
        // The cast depends on the index, so index 0 must come with a BulletedMessageFragment and
        // any other index with a MessageFragment, or the click throws ClassCastException.
        switch (i) {
            case 0:
                ((BulletedMessageFragment) baseFragment).onNextClicked$ixsafen_capture_sdk_core_release(view);
                return;
            default:
                MessageFragment.handleButtonClick((MessageFragment) baseFragment, view);
                return;
        }
    }
}
