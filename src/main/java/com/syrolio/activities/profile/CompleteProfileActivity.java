/*
 * Shows buttons for completing contact details and GP details, plus a later button. It hides each
 * completion button whose part the "profileStatus" extra reports as complete, and opens the
 * matching flow from the click handlers.
 */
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
        // Null when the intent has no extras or no status, and then both completion buttons keep
        // the visibility the layout gives them.
        profileCompletionStatus = getIntent().getExtras() == null ? null : (DcaProfileCompletionStatus) getIntent().getExtras().get("profileStatus");
        setContentView(R.layout.activity_booking_complete_profile);
        View address = findViewById(R.id.complete_profile_address_button);
        View gp = findViewById(R.id.complete_profile_gp_button);
        address.setOnClickListener(new CompleteProfileClickListener(this, 0));
        gp.setOnClickListener(new CompleteProfileClickListener(this, 1));
        findViewById(R.id.complete_profile_later_button).setOnClickListener(new CompleteProfileClickListener(this, 2));
        // Only the missing parts are offered.
        if (profileCompletionStatus != null) {
            address.setVisibility(profileCompletionStatus.areContactDetailsComplete() ? View.GONE : View.VISIBLE);
            gp.setVisibility(profileCompletionStatus.areGpDetailsComplete() ? View.GONE : View.VISIBLE);
        }
    }

    public static void onFirstButtonClick(CompleteProfileActivity activity, View view) {
        // Hands the status read from the intent, which may be null, to the profile completion
        // flow.
        NavigationManager.openCompleteProfileFlowActivity(activity, activity.profileCompletionStatus, false);
    }

    public static void onSecondButtonClick(CompleteProfileActivity activity, View view) {
        NavigationManager.openProfileGpDetailsActivity(activity);
    }

    public static void onThirdButtonClick(CompleteProfileActivity activity, View view) {
        // Closes the screen without setting a result or opening any flow.
        activity.finish();
    }
}
