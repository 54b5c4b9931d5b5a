/*
 * Asks for identity verification through two static handlers. Verify starts the verification flow
 * with true and closes this screen. Cancel only closes it.
 */
package com.syrolio.activities.authentication;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Asks the user to verify their identity.
 */
@SuppressLint("Registered")
public class VerifyIdentity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void onVerifyClicked(VerifyIdentity activity, View view) {
        // Calling finish after starting the flow takes this screen off the back stack, so pressing
        // back does not return to it.
        NavigationManager.openVerificationFlowActivity(activity, true);
        activity.finish();
    }

    public static void onCancelClicked(VerifyIdentity activity, View view) {
        activity.finish();
    }
}
