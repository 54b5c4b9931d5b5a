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
        // Each mode acts as the listener that the view's collapse (0), setup (1) or expand (other)
        // step sets on its button: the first two expand, the last collapses.
        switch (this.mode) {
            case 0:
                this.target.expand();
                break;
            case 1:
                this.target.expand();
                break;
            default:
                this.target.collapse();
        }
    }
}
