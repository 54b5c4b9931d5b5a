package com.syrolio.activities.authentication;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Requests a password reset for an e-mail address.
 */
@SuppressLint("Registered")
public class ForgotPasswordActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The keyboard's done action hides the keyboard and is consumed; other actions are not.
     */
    public static boolean onForgotPasswordEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus();
            return true;
        }
        return false;
    }
}
