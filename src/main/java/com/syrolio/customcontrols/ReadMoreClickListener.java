package com.syrolio.customcontrols;

import android.view.View;

/**
 * Custom OnClick implementation for ReadMoreTextView
 */
public final class ReadMoreClickListener implements View.OnClickListener {

    public final ReadMoreTextView target;
    public final int mode;

    public ReadMoreClickListener(final ReadMoreTextView target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ReadMoreTextView.handleCollapseClick(this.target, view);
                break;
            case 1:
                ReadMoreTextView.handleSetupClick(this.target, view);
                break;
            default:
                ReadMoreTextView.handleExpandClick(this.target, view);
        }
    }
}
