/*
 * Routes a click to one of two static handlers on DcaSearchEditText, chosen by the mode fixed at
 * construction, so one listener class serves two buttons.
 */
package com.syrolio.customcontrols;

import android.view.View;

/**
 * Custom On Click Listener implementation for DcaSearchEditText
 */
public final class SearchEditTextClickListener implements View.OnClickListener {

    public final DcaSearchEditText target;
    public final int mode;

    public SearchEditTextClickListener(final DcaSearchEditText target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 runs the clear handler; every other value, not only 1, falls through to the
        // search handler, each given the clicked view.
        switch (this.mode) {
            case 0:
                DcaSearchEditText.handleClearClick(this.target, view);
                break;
            default:
                DcaSearchEditText.handleSearchClick(this.target, view);
        }
    }
}
