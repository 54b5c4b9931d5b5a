/*
 * An information screen shown before identity verification. onCreate sets the layout and routes
 * the two buttons to static handlers that receive the activity explicitly. The primary handler
 * opens the verification flow and finishes this screen, while the secondary one only finishes it.
 */
package com.syrolio.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.amplitude.VerificationServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import javax.inject.Inject;

/**
 * Explains why identity verification is needed; the primary button starts it.
 */
@SuppressLint("Registered")
public class VerificationInfoActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_info);
        // Handlers get this activity as an argument, so the same static methods can serve any
        // listener that holds the activity.
        findViewById(R.id.primary_button).setOnClickListener(view -> onPrimaryButtonClicked(this, view));
        findViewById(R.id.secondary_button).setOnClickListener(view -> onSecondaryButtonClicked(this, view));
    }

    @Inject
    AmplitudeManager amplitudeManager;
    @Inject
    VerificationServiceEventBuilder verificationServiceEventBuilder;
    @Inject
    LoginSharedPreferencesContract loginSharedPreferences;
    @Inject
    IterateManager iterateManager;

    public static void onPrimaryButtonClicked(VerificationInfoActivity activity, View view) {
        NavigationManager.openVerificationFlowActivity(activity, true);
        // Finishing right after opening the flow removes this screen from the back stack.
        activity.finish();
    }

    public static void onSecondaryButtonClicked(VerificationInfoActivity activity, View view) {
        activity.finish();
    }
}
