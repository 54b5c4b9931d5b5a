package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Edits the home address of the user.
 */
@SuppressLint("Registered")
public class ProfileInfoEditAddressActivity extends BaseActivity {

    boolean editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info_edit_address);
        editMode = getIntent().getBooleanExtra("editMode", false);
    }

    public static void onSaveClicked(ProfileInfoEditAddressActivity activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onDeleteClicked(ProfileInfoEditAddressActivity activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onCancelClicked(ProfileInfoEditAddressActivity activity, View view) {
        activity.finish();
    }
}
