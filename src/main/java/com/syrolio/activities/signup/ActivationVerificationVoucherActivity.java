package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.webservice.entities.ActivationCodeInformation;

/**
 * Checks the details that go with a corporate voucher code.
 */
@SuppressLint("Registered")
public class ActivationVerificationVoucherActivity extends BaseActivity {

    String activationCode;
    ActivationCodeInformation activationInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activationCode = getIntent().getStringExtra("activationCode");
        activationInformation = getIntent().getExtras() == null ? null : (ActivationCodeInformation) getIntent().getExtras().get("activationInformationVerification");
    }

    String enteredText;

    /**
     * Keeps the latest text typed into the verification field.
     */
    public static void t(ActivationVerificationVoucherActivity activity, DcaGreyEditText editText, String text) {
        activity.enteredText = text;
    }
}
