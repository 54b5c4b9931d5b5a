package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Help for users who cannot find their activation code.
 */
@SuppressLint("Registered")
public class ActivationHelpActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void onHelpLinkClicked(ActivationHelpActivity activity) {
        NavigationManager.openCodeReminderActivity(activity);
    }
}
