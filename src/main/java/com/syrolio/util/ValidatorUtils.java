package com.syrolio.util;

import android.content.Context;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.helpers.Guard;

import java.util.Date;

/**
 * Checks of form fields. Each returns whether the field is valid and, when it is not, puts the
 * field in its error state with the message.
 */
public final class ValidatorUtils {

    private static final int PASSWORD_MIN_LENGTH = 8;

    private ValidatorUtils() {
    }

    /**
     * The field must not be empty or blank; fieldName names it in the message.
     */
    public static boolean validateMandatoryEditText(DcaGreyEditText editText, String fieldName) {
        if (Guard.isNullOrEmpty(trim(editText.getSelectedValue()))) {
            editText.setError(mandatoryMessage(editText.getContext(), fieldName));
            return false;
        }
        return true;
    }

    public static boolean validateMandatoryPhonePicker(DcaGreyPhonePicker phonePicker, String fieldName) {
        if (Guard.isNullOrEmpty(trim(phonePicker.getSelectedPhoneValue()))) {
            phonePicker.setError(mandatoryMessage(phonePicker.getContext(), fieldName));
            return false;
        }
        return true;
    }

    public static boolean validateEmail(DcaGreyEditText editText) {
        String email = trim(editText.getSelectedValue());
        if (Guard.isNullOrEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            editText.setError(editText.getContext().getString(R.string.signup_invalid_email_error_message));
            return false;
        }
        return true;
    }

    /**
     * The confirmation must equal the email (ignoring case); errorMessage replaces the default
     * mismatch message when given.
     */
    public static boolean validateConfirmEmail(DcaGreyEditText confirmEditText, DcaGreyEditText emailEditText,
                                               @Nullable String errorMessage) {
        String confirmation = trim(confirmEditText.getSelectedValue());
        Context context = confirmEditText.getContext();
        if (Guard.isNullOrEmpty(confirmation)) {
            confirmEditText.setError(context.getString(R.string.profile_confirm_empty_error_msg));
            return false;
        }
        if (!confirmation.equalsIgnoreCase(trim(emailEditText.getSelectedValue()))) {
            confirmEditText.setError(errorMessage != null ? errorMessage : context.getString(R.string.profile_confirm_error_msg));
            return false;
        }
        return true;
    }

    /**
     * At least 8 characters with a lower case letter, an upper case letter and a digit.
     */
    public static boolean validatePassword(Context context, DcaGreyEditText editText) {
        String password = editText.getSelectedValue() == null ? "" : editText.getSelectedValue();
        int error = 0;
        if (password.length() < PASSWORD_MIN_LENGTH) {
            error = R.string.signup_invalid_password_min_ch_limit_error_message;
        } else if (!password.matches(".*[a-z].*")) {
            error = R.string.signup_invalid_password_lower_case_error_message;
        } else if (!password.matches(".*[A-Z].*")) {
            error = R.string.signup_invalid_password_upper_case_error_message;
        } else if (!password.matches(".*[0-9].*")) {
            error = R.string.signup_invalid_password_numeric_error_message;
        }
        if (error != 0) {
            editText.setError(context.getString(error));
            return false;
        }
        return true;
    }

    /**
     * The confirmation must equal the password exactly; errorMessage replaces the default mismatch
     * message when given.
     */
    public static boolean validateConfirmPassword(DcaGreyEditText confirmEditText, DcaGreyEditText passwordEditText,
                                                  @Nullable String errorMessage) {
        String confirmation = confirmEditText.getSelectedValue();
        Context context = confirmEditText.getContext();
        if (Guard.isNullOrEmpty(confirmation)) {
            confirmEditText.setError(context.getString(R.string.profile_confirm_empty_error_msg));
            return false;
        }
        if (!confirmation.equals(passwordEditText.getSelectedValue())) {
            confirmEditText.setError(errorMessage != null ? errorMessage : context.getString(R.string.profile_confirm_error_msg));
            return false;
        }
        return true;
    }

    /**
     * A date must be chosen and must not be in the future.
     */
    public static boolean validateBirthDate(DcaGreyDatePicker datePicker) {
        Date birthDate = DateUtils.getUtcDateFromUtcDateStringWithoutTime(datePicker.getSelectedDate());
        if (birthDate == null || birthDate.getTime() > System.currentTimeMillis()) {
            datePicker.setError(datePicker.getContext().getString(R.string.signup_birthdate_error_message));
            return false;
        }
        return true;
    }

    private static String mandatoryMessage(Context context, String fieldName) {
        return fieldName + " " + context.getString(R.string.mandatory_field_error_message);
    }

    private static String trim(String value) {
        return value == null ? null : value.trim();
    }
}
