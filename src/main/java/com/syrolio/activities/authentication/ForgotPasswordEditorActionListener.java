/*
 * Editor-action listener with no state that hands every action to ForgotPasswordActivity's static
 * handler. It returns that handler's boolean, which tells the TextView whether the action was
 * consumed.
 */
package com.syrolio.activities.authentication;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ForgotPasswordEditorActionListener implements TextView.OnEditorActionListener {
public ForgotPasswordEditorActionListener() {
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return ForgotPasswordActivity.onForgotPasswordEditorAction(view, actionId, event);
    }
}
