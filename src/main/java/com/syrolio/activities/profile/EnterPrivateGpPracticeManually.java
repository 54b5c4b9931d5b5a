package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import org.androidannotations.annotations.EActivity;

/**
 * Enters the details of a private GP practice by hand.
 */
@SuppressLint("Registered")
@EActivity
public class EnterPrivateGpPracticeManually extends BaseActivity {


    public static void onCancelClicked(EnterPrivateGpPracticeManually activity, View view) {
        activity.finish();
    }

    public static void onSaveClicked(EnterPrivateGpPracticeManually activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
