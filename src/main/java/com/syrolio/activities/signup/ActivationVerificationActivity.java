package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.ActivationCodeType;

/**
 * Checks the date of birth that goes with an activation code.
 */
@SuppressLint("Registered")
public class ActivationVerificationActivity extends BaseActivity {

    String activationCode;
    ActivationCodeType activationCodeType;
    boolean requiresDateOfBirth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activationCode = getIntent().getStringExtra("activationCode");
        activationCodeType = getIntent().getExtras() == null ? null : (ActivationCodeType) getIntent().getExtras().get("activationCodeVerification");
        requiresDateOfBirth = getIntent().getBooleanExtra("requiresDateOfBirth", false);
    }
}
