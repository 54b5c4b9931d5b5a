/*
 * Shows the activation help layout and wires two taps in onCreate: close finishes the screen, and
 * the reminder text opens the code reminder screen.
 */
package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Help for users who cannot find their activation code; its link asks for a code reminder.
 */
@SuppressLint("Registered")
public class ActivationHelpActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_help);
        findViewById(R.id.close_btn).setOnClickListener(view -> finish());
        findViewById(R.id.code_reminder_text_view).setOnClickListener(view -> onHelpLinkClicked(this));
    }

    /**
     * Overridden with an empty body, so the base version does not run for this screen.
     */
    @Override
    public void subscribeToSignalREvents() {
    }

    public static void onHelpLinkClicked(ActivationHelpActivity activity) {
        NavigationManager.openCodeReminderActivity(activity);
    }
}
