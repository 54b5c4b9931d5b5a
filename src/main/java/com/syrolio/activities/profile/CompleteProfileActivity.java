package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.managers.NavigationManager;

/**
 * Asks the user to complete their profile before booking.
 */
@SuppressLint("Registered")
public class CompleteProfileActivity extends BaseActivity {

    DcaProfileCompletionStatus profileCompletionStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileCompletionStatus = getIntent().getExtras() == null ? null : (DcaProfileCompletionStatus) getIntent().getExtras().get("profileStatus");
    }

    public static void onFirstButtonClick(CompleteProfileActivity activity, View view) {
        NavigationManager.openProfileInfoEditAddressActivity(activity, true);
    }

    public static void onSecondButtonClick(CompleteProfileActivity activity, View view) {
        NavigationManager.openProfileGpDetailsActivity(activity);
    }

    public static void onThirdButtonClick(CompleteProfileActivity activity, View view) {
        activity.finish();
    }
}
