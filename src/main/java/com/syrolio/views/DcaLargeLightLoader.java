/*
 * Shows a modal ProgressDialog whose own layout is replaced in onCreate by a centred large spinner
 * on a see-through window.
 */
package com.syrolio.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-screen, non-cancellable loading dialog: a large spinner on a transparent background.
 */
public class DcaLargeLightLoader extends ProgressDialog
{
    public DcaLargeLightLoader(Context context)
    {
        super(context);
        // Back presses and outside taps do not dismiss it; the caller must dismiss it.
        setCancelable(false);
        setIndeterminate(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A transparent window background leaves only the spinner visible over the screen.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        FrameLayout content = new FrameLayout(getContext());
        ProgressBar spinner = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
        spinner.setIndeterminate(true);
        content.addView(spinner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Called after super.onCreate, so this frame replaces the content that ProgressDialog set
        // up there.
        setContentView(content);
    }
}
