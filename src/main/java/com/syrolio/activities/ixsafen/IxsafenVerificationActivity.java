package com.syrolio.activities.ixsafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Entry to the identity check flow (photo ID, liveness, address).
 */
@SuppressLint("Registered")
public class IxsafenVerificationActivity extends BaseActivity {

    boolean verificationFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verificationFlow = getIntent().getBooleanExtra("keyVerificationFlow", false);
    }
}
