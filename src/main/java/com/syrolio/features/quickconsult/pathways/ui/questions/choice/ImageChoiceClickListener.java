/*
 * The action chosen when the listener is built selects one of three static ImageChoiceView
 * handlers, each called with the stored view object and the clicked View.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice;

import android.view.View;

// Dispatches clicks to one of the view's handlers, chosen by action.
public final class ImageChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final ImageChoiceView imageChoiceView;

    public ImageChoiceClickListener(ImageChoiceView imageChoiceView, int action) {
        this.action = action;
        this.imageChoiceView = imageChoiceView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImageChoiceView.onPrimaryClick(this.imageChoiceView, view);
                return;
            case 1:
                ImageChoiceView.onSecondaryClick(this.imageChoiceView, view);
                return;
            // Catches every action other than 0 and 1, so 2, 9 or -1 all call onTertiaryClick.
            default:
                ImageChoiceView.onTertiaryClick(this.imageChoiceView, view);
                return;
        }
    }
}
