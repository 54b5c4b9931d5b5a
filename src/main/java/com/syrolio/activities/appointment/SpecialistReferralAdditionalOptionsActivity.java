package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * More options for a specialist referral; the bundle comes from the caller.
 */
@SuppressLint("Registered")
public class SpecialistReferralAdditionalOptionsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
