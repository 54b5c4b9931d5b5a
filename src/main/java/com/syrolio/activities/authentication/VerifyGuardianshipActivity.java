package com.syrolio.activities.authentication;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Uploads proof of guardianship for a dependant.
 */
@SuppressLint("Registered")
public class VerifyGuardianshipActivity extends BaseActivity {

    String familyDependantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        familyDependantId = getIntent().getStringExtra("familyDependantId");
    }

    public static void onBackClicked(VerifyGuardianshipActivity activity, View view) {
        activity.finish();
    }

    public static void onNextClicked(VerifyGuardianshipActivity activity, View view) {
        NavigationManager.openFileChooser(activity);
    }

    public static void onHelpClicked(VerifyGuardianshipActivity activity, View view) {
        NavigationManager.openContactPreferencesActivity(activity);
    }

    public static void onWhyAskingClicked(VerifyGuardianshipActivity activity, View view) {
        NavigationManager.openVerifyGuardianshipWhyAskingLinkActivity(activity);
    }
}
