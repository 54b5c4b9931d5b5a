// Stand-in for the Iterate survey SDK (not served): the survey prompt view and its close-button handler.
package com.seldalio.iterate.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PromptView extends FrameLayout {

    public PromptView(Context context) {
        super(context);
    }

    /**
     * Click on the prompt's dismiss control: the prompt goes away.
     */
    public static void b(PromptView promptView, View view) {
        promptView.setVisibility(View.GONE);
    }
}
