/*
 * Reads the edit flag, patient id and NHS number from the intent extras into fields. Save closes
 * with RESULT_OK; cancel closes with no result set.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Edits the NHS number of the user or a dependant.
 */
@SuppressLint("Registered")
public class ProfileGPDetailsEditNhsActivity extends BaseActivity {

    boolean editMode;
    String patientId;
    String nhsNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras give false for editMode and null for the two strings.
        editMode = getIntent().getBooleanExtra("editMode", false);
        patientId = getIntent().getStringExtra("patientId");
        nhsNumber = getIntent().getStringExtra("nhsNumber");
    }

    public static void onSaveClicked(ProfileGPDetailsEditNhsActivity activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onNhsClicked(ProfileGPDetailsEditNhsActivity activity, View view) {
        // Tapping the NHS field only gives it focus.
        view.requestFocus();
    }

    public static void onCancelClicked(ProfileGPDetailsEditNhsActivity activity, View view) {
        activity.finish();
    }
}
