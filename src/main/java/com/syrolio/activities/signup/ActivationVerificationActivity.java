/*
 * Reads the activation code, its type and the date-of-birth flag from the intent. It then either
 * forwards at once to account creation or shows a date field. verifyDateOfBirth converts the typed
 * date with isoDate and sends it with the code through signUpManager; on success it opens account
 * creation with the ISO date. Failures show a message in errorTextView, the locked message when
 * isLocked finds the lock code. onDestroy tells signUpManager that the screen is gone.
 */
package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.webservice.entities.ActivationCodeType;
import com.syrolio.webservice.entities.DcaValidationError;
import com.syrolio.webservice.entities.DcaVerifyDateOfBirthResponse;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.utils.ServerConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Checks the date of birth that goes with an activation code, then opens account creation. A code
 * that needs no date of birth goes straight on.
 */
@SuppressLint("Registered")
public class ActivationVerificationActivity extends BaseActivity {

    String activationCode;
    ActivationCodeType activationCodeType;
    boolean requiresDateOfBirth;

    @Inject
    SignUpManagerContract signUpManager;

    private EditText dateOfBirthEditText;
    private TextView errorTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activationCode = getIntent().getStringExtra("activationCode");
        // The type comes from the extra named activationCodeVerification and is cast; with no
        // extras at all it is null.
        activationCodeType = getIntent().getExtras() == null ? null : (ActivationCodeType) getIntent().getExtras().get("activationCodeVerification");
        requiresDateOfBirth = getIntent().getBooleanExtra("requiresDateOfBirth", false);
        // Returns before setContentView, so the date views stay null on this path;
        // openCreateAccount finishes the screen.
        if (!requiresDateOfBirth) {
            openCreateAccount(null);
            return;
        }
        setContentView(R.layout.activity_activation_verification);
        findViewById(R.id.close_btn).setOnClickListener(view -> finish());
        dateOfBirthEditText = findViewById(R.id.date_of_birth_edit_text);
        errorTextView = findViewById(R.id.error_text_view);
        Button continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(view -> verifyDateOfBirth());
    }

    @Override
    public void subscribeToSignalREvents() {
    }

    @Override
    public boolean shouldDisableLogout() {
        return true;
    }

    private void verifyDateOfBirth() {
        // An unparseable date is caught here, before any request is made.
        String dateOfBirth = isoDate(dateOfBirthEditText.getText().toString());
        if (dateOfBirth == null) {
            showError(getString(R.string.activation_date_of_birth_invalid));
            return;
        }
        // Any earlier error is hidden before the request so a stale message is not shown while
        // loading.
        errorTextView.setVisibility(View.GONE);
        showLoader();
        signUpManager.verifyDateOfBirth(dateOfBirth, activationCode, new RequestListener<DcaVerifyDateOfBirthResponse>() {
            @Override
            public void onResponse(DcaVerifyDateOfBirthResponse result) {
                dismissLoader();
                // A null result counts as a failure.
                if (result != null && result.isSuccess()) {
                    openCreateAccount(dateOfBirth);
                } else {
                    // The locked and the plain failure share one text view, and isLocked chooses
                    // the message.
                    showError(getString(isLocked(result) ? R.string.activation_date_of_birth_locked : R.string.activation_date_of_birth_failed));
                }
            }

            @Override
            public void onError(String errorMessage) {
                dismissLoader();
                // A request error always shows the plain failure text, never the locked one.
                showError(getString(R.string.activation_date_of_birth_failed));
            }
        });
    }

    private static boolean isLocked(DcaVerifyDateOfBirthResponse result) {
        // A missing result or error list means not locked.
        if (result == null || result.getErrors() == null) {
            return false;
        }
        for (DcaValidationError error : result.getErrors()) {
            // Matches when any error's code list contains the lock code; errors without codes are
            // skipped.
            if (error.getErrorsCodes() != null && error.getErrorsCodes().contains(ServerConstants.Error.LEAD_LOCKED_DOB_TOO_MANY_TIMES.getCode())) {
                return true;
            }
        }
        return false;
    }

    private void showError(String message) {
        errorTextView.setText(message);
        errorTextView.setVisibility(View.VISIBLE);
    }

    private void openCreateAccount(String dateOfBirth) {
        // dateOfBirth is null on the path that needs no check. Finishing removes this screen, so
        // back does not return to it.
        NavigationManager.openCreateActivity(this, activationCode, dateOfBirth, null, activationCodeType, false, true);
        finish();
    }

    /** yyyy-MM-dd from the dd/MM/yyyy that the field takes; null when it is not a real date. */
    static String isoDate(String text) {
        SimpleDateFormat entered = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        // Non-lenient parsing rejects impossible dates: "31/02/2020" throws and yields null, while
        // "05/03/2020" gives "2020-03-05".
        entered.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(entered.parse(text.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown.
        signUpManager.onActivityDestroy();
    }
}
