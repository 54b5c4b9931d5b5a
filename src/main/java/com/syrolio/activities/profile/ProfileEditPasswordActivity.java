/*
 * Closes the password screen three ways. The password-changed event and the save button both
 * return RESULT_OK. Cancel finishes without setting a result, so the caller sees the default
 * RESULT_CANCELED.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import kotlin.Unit;

/**
 * Changes the account password.
 */
@SuppressLint("Registered")
public class ProfileEditPasswordActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The password was changed: report success to the caller and close.
     */
    public static void onEditPasswordEvent(ProfileEditPasswordActivity activity, Unit event) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * Reports success at once, the same result the password event gives.
     */
    public static void onSaveClicked(ProfileEditPasswordActivity activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onCancelClicked(ProfileEditPasswordActivity activity, View view) {
        activity.finish();
    }
}
