package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Shows the GP, NHS number and emergency contacts of the user.
 */
@SuppressLint("Registered")
public class ProfileGPDetailsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void onEditContactClicked(ProfileGPDetailsActivity activity, View view) {
        NavigationManager.openProfileGpDetailsEditContactActivity(activity, new java.util.ArrayList<>(), false, 0, null);
    }

    public static void onEditNhsClicked(ProfileGPDetailsActivity activity, View view) {
        NavigationManager.openProfileGpDetailsEditNhsActivity(activity, true, null, null);
    }

    public static void onChangePracticeClicked(ProfileGPDetailsActivity activity, View view) {
        NavigationManager.openProfileGpDetailsEditNhsGpActivity(activity, false, null);
    }

    public static void onDeleteClicked(ProfileGPDetailsActivity activity, View view) {
        activity.finish();
    }

    public static void onGpListItemClick(ProfileGPDetailsActivity activity, java.util.ArrayList<?> contacts, int index, View view) {
        NavigationManager.openProfileGpDetailsEditContactActivity(activity, (java.util.ArrayList) contacts, true, index, null);
    }

    public static void onFooterLinkClicked(ProfileGPDetailsActivity activity) {
        NavigationManager.openContactPreferencesActivity(activity);
    }
}
