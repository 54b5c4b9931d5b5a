package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Edits the NHS GP practice of the user or a dependant.
 */
@SuppressLint("Registered")
public class ProfileGpDetailsEditNhsGpActivity extends BaseActivity {

    boolean editMode;
    String patientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nhs_gp_details);
        editMode = getIntent().getBooleanExtra("editMode", false);
        patientId = getIntent().getStringExtra("patientId");
    }

    public static void onSaveClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onCancelClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        activity.finish();
    }

    public static void onSelectGpClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        NavigationManager.openChooseNhsGp(activity, null, new java.util.ArrayList<>(), 0);
    }

    public static void onSearchClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        NavigationManager.openPostcodeSearchActivity(activity, null, null);
    }
}
