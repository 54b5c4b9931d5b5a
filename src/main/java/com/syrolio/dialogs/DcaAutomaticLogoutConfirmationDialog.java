/*
 * Builds its own vertical layout with an OK button above a Cancel button and gives neither a click
 * action. The caller wires both through the two setters after construction, and a button left
 * unwired does nothing, not even close the dialog.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Asks the user to confirm staying logged in; the caller supplies both button actions.
 */
public class DcaAutomaticLogoutConfirmationDialog extends Dialog {

    /**
     * The buttons are kept as fields so the setters can reach them after the constructor has built
     * the layout.
     */
    private final Button confirmButton;
    private final Button backButton;

    public DcaAutomaticLogoutConfirmationDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        backButton = new Button(context);
        backButton.setText(android.R.string.cancel);
        layout.addView(confirmButton);
        layout.addView(backButton);
        setContentView(layout);
    }

    public void onConfirmButtonPressed(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void onBackButtonPressed(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
