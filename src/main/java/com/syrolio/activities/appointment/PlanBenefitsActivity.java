package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Lists the benefits of the plan of the user.
 */
@SuppressLint("Registered")
public class PlanBenefitsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Long clicks on a benefit row are consumed so they do not start text selection.
     */
    public static boolean onBenefitLongClick(View view) {
        return true;
    }
}
