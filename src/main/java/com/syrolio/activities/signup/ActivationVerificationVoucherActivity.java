/*
 * Collects an optional employer reference for a voucher activation and forwards it, with the
 * activation code and information from the caller's intent, to the voucher account screen. The
 * field's listener calls the static t on every change, and t stores the text in enteredText. The
 * continue button reads only that field, never the view itself. Both the close button and continue
 * end this screen.
 */
package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.ActivationCodeInformation;

/**
 * Checks the details that go with a corporate voucher code: the employer's reference of the user
 * (optional), then opens the voucher account form with it.
 */
@SuppressLint("Registered")
public class ActivationVerificationVoucherActivity extends BaseActivity {

    String activationCode;
    ActivationCodeInformation activationInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activationCode = getIntent().getStringExtra("activationCode");
        // The information extra is read only when the intent carries extras; otherwise it stays
        // null and is passed on as null.
        activationInformation = getIntent().getExtras() == null ? null : (ActivationCodeInformation) getIntent().getExtras().get("activationInformationVerification");
        setContentView(R.layout.activity_activation_verification_voucher);
        findViewById(R.id.close_btn).setOnClickListener(view -> finish());
        DcaGreyEditText referenceEditText = findViewById(R.id.external_reference_edit_text);
        referenceEditText.setHeaderText(getString(R.string.voucher_external_reference_header));
        referenceEditText.setEditTextHint(getString(R.string.voucher_external_reference_hint));
        // Each change replaces enteredText with the full latest text, so the last value typed is
        // the one sent.
        referenceEditText.setListener((editText, text) -> t(this, editText, text));
        findViewById(R.id.continue_button).setOnClickListener(view -> {
            // A reference that was never typed (enteredText still null), or one that is blank or
            // only spaces, is sent as null; otherwise the trimmed text is sent, e.g. "  AB12 "
            // becomes "AB12".
            NavigationManager.openCreateVoucherActivityV3(activationInformation, activationCode,
                    enteredText == null || enteredText.trim().isEmpty() ? null : enteredText.trim(), this, false, true);
            // This screen finishes after the voucher form is opened, so it does not stay on the
            // back stack behind that form.
            finish();
        });
    }

    @Override
    public void subscribeToSignalREvents() {
    }

    @Override
    public boolean shouldDisableLogout() {
        return true;
    }

    /**
     * Null until the field reports its first change.
     */
    String enteredText;

    /**
     * Keeps the latest text typed into the verification field.
     */
    public static void t(ActivationVerificationVoucherActivity activity, DcaGreyEditText editText, String text) {
        activity.enteredText = text;
    }
}
