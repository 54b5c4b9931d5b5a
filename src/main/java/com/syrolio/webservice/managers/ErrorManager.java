/*
 * Turns the JSON body of a failed server response into a result marked unsuccessful, holding one
 * DcaValidationError per field key found under "modelState". Each public parser walks the
 * modelState keys, collects the integer "errorCode" values of each field, and passes the list to
 * setValidationErrorMessages. That method drops the required-field code 1002 through
 * handleRequiredFieldError when other codes exist, then picks display text through getErrorMessage
 * and getFieldName, which read app string resources. getValidationErrors also keeps the server's
 * own "message" text as a fallback and handles a top-level "errorCode". A JSONException during
 * parsing is rethrown as DcaException, and every lookup needs DcaApplication.getAppContext() to
 * return a usable context.
 */
package com.syrolio.webservice.managers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syrolio.DcaApplication;
import com.syrolio.R;
import com.syrolio.helpers.Guard;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaValidationError;
import com.syrolio.webservice.entities.DcaVoucherValidationResponse;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.utils.ServerUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ExcludeFromJacocoGeneratedReport
public class ErrorManager {
    /**
     * Raw modelState keys, compared case-insensitively by getFieldName; FIELD_NAME_PASSWORD also
     * selects the path in setValidationErrorMessages that joins every message for the field
     * instead of using only the first.
     */
    private static final String FIELD_NAME_TITLE = "title";
    private static final String FIELD_NAME_FIRST_NAME = "firstName";
    private static final String FIELD_NAME_SURNAME = "surname";
    private static final String FIELD_NAME_GENDER = "gender";
    private static final String FIELD_NAME_DATE_OF_BIRTH = "dateOfBirth";
    private static final String FIELD_NAME_EMAIL = "email";
    private static final String FIELD_NAME_PASSWORD = "password";
    private static final String FIELD_NAME_MOBILE_PHONE = "mobilePhone";
    private static final String FIELD_NAME_MOBILE_PHONE_PREFIX_ID = "mobilePhonePrefixId";
    private static final String FIELD_NAME_OTHER_PHONE = "otherPhone";
    private static final String FIELD_NAME_OTHER_PHONE_PREFIX_ID = "otherPhonePrefixId";


    /**
     * Every method is static, so an injected instance carries no state.
     */
    @Inject
    public ErrorManager() {

    }

    /**
     * Returns null only for a null response. An empty response, or one without a usable
     * modelState, gives an unsuccessful result with no errors set. Example:
     * {"modelState":{"email":[{"errorCode":"1004"}]}} yields one error for field "email" with
     * codes [1004] and the signup_invalid_email_error_message text.
     */
    public static DcaResponseResult getContactValidationErrors(String response) throws DcaException {

        DcaResponseResult errorResult = null;

        if (response != null) {

            errorResult = new DcaResponseResult();
            errorResult.setSuccess(false);

            try {

                if (Guard.notNullOrEmpty(response)) {

                    JSONObject jsonObject = new JSONObject(response);

                    // Only when ServerUtils accepts modelState is an error list built and set;
                    // otherwise the result keeps whatever error list DcaResponseResult starts
                    // with.
                    if (ServerUtils.getInstance().jsonParamNotNull(jsonObject, "modelState")) {

                        // Initializing array list of errors
                        ArrayList<DcaValidationError> errors = new ArrayList();

                        // Getting the json object of modelState
                        JSONObject jsoModelState = jsonObject.getJSONObject("modelState");

                        // Getting key value pairs of modelState
                        Iterator<String> iterator = jsoModelState.keys();

                        // loop through all the model state
                        while (iterator.hasNext()) {

                            // Getting the key for each value in modelState
                            String key = iterator.next();

                            // Getting the field json array
                            JSONArray jsoFieldArray = jsoModelState.getJSONArray(key);

                            // setting the field name
                            DcaValidationError valError = new DcaValidationError();
                            // The raw key such as "email" is stored here; the readable field
                            // header is only looked up later, when messages are built.
                            valError.setFieldName(key);

                            // initialize error codes array list
                            ArrayList<Integer> errorCodes = new ArrayList<>();

                            // looping through json array to get the error codes.
                            for (int i = 0; i < jsoFieldArray.length(); i++) {

                                // An array element that is not a JSON object throws JSONException,
                                // which aborts the whole parse through the catch below.
                                JSONObject jsoError = jsoFieldArray.getJSONObject(i);

                                // Entries without an errorCode are skipped, so a field can end
                                // with an empty code list; setValidationErrorMessages then leaves
                                // its message unset.
                                if (ServerUtils.getInstance().jsonParamNotNull(jsoError, "errorCode")) {
                                    // The code is read as a string and parsed. Text that is not
                                    // numeric throws NumberFormatException, which the
                                    // JSONException handler below does not catch.
                                    int errorCode = Integer.valueOf(jsoError.getString("errorCode"));
                                    errorCodes.add(errorCode);
                                }
                            }

                            // setting error codes to field.
                            valError.setErrorsCodes(errorCodes);

                            // adding error to error list.
                            errors.add(valError);

                        }   // end while loop

                        // Getting the error messages for each validation error
                        setValidationErrorMessages(errors);

                        // Setting the validation errors
                        errorResult.setErrors(errors);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Callers only need to handle DcaException, which carries the parser's localized
                // message.
                throw new DcaException(e.getLocalizedMessage());
            }
        }

        return errorResult;
    }

    /**
     * Maps a server code to localized text. The message argument is the server-supplied fallback
     * and is returned only for an unknown code when it is non-empty. For example, code 9999 with
     * "Bad value" returns "Bad value", and code 9999 with null returns
     * general_server_error_message.
     */
    private static String getErrorMessage(int errorCode, String fieldName, String message) {

        Context context = DcaApplication.getAppContext();

        switch (errorCode) {

            case 1001:
            case 1005:
                message = context.getResources().getString(R.string.general_server_field_parsing_error_message);
                break;

            case 1002:
                // The readable field name comes first. For example, "Email" plus the mandatory
                // text gives "Email <mandatory text>". An unknown key has the name "", which
                // leaves a leading space.
                StringBuilder fieldNameMsg = new StringBuilder(fieldName).append(" ");
                message = fieldNameMsg.append(context.getResources().getString(R.string.mandatory_field_error_message)).toString();
                break;

            case 1004:
                message = context.getResources().getString(R.string.signup_invalid_email_error_message);
                break;

            case 1003:
                message = context.getResources().getString(R.string.max_ch_limit_error_message);
                break;

            case 2001:
                message = context.getResources().getString(R.string.signup_email_in_use_error_message);
                break;

            case 1006:
                message = context.getResources().getString(R.string.signup_birthdate_error_message);
                break;

            case 1007:
                // The fieldName passed in comes from getFieldName, which returns the
                // signup_password_header string for the "password" key. This comparison therefore
                // picks the password-specific wording for codes 1007 to 1010 only on that field.
                if (fieldName.equalsIgnoreCase(context.getResources().getString(R.string.signup_password_header))) {
                    message = context.getResources().getString(R.string.signup_invalid_password_min_ch_limit_error_message);
                } else {
                    message = context.getResources().getString(R.string.general_validation_min_length_error_message);
                }
                break;

            case 1008:
                if (fieldName.equalsIgnoreCase(context.getResources().getString(R.string.signup_password_header))) {
                    message = context.getResources().getString(R.string.signup_invalid_password_numeric_error_message);
                } else {
                    message = context.getResources().getString(R.string.general_validation_contain_digits_error_message);
                }
                break;

            case 1009:
                if (fieldName.equalsIgnoreCase(context.getResources().getString(R.string.signup_password_header))) {
                    message = context.getResources().getString(R.string.signup_invalid_password_upper_case_error_message);
                } else {
                    message = context.getResources().getString(R.string.general_validation_contain_uppercase_error_message);
                }
                break;

            case 1010:
                if (fieldName.equalsIgnoreCase(context.getResources().getString(R.string.signup_password_header))) {
                    message = context.getResources().getString(R.string.signup_invalid_password_lower_case_error_message);
                } else {
                    message = context.getResources().getString(R.string.general_validation_contain_lowercase_error_message);
                }
                break;

            case 1016:
                message = context.getResources().getString(R.string.invalid_postcode_error_message);
                break;

            case 1015:
                message = context.getResources().getString(R.string.general_validation_exact_length_error_message);
                break;

            case 2018:
                message = context.getResources().getString(R.string.activation_date_of_birth_failed);
                break;

            case 2019:
                message = context.getResources().getString(R.string.activation_date_of_birth_locked);
                break;

            case 2003:
                message = context.getResources().getString(R.string.invalid_password_error_message);
                break;

            case 1017:
                message = context.getResources().getString(R.string.unsupported_country_verification_message);
                break;
            case 1011:
                message = context.getResources().getString(R.string.upload_file_type_error);
                break;
            case 1012:
                message = context.getResources().getString(R.string.upload_file_size_error);
                break;
            case 2004:
                message = context.getResources().getString(R.string.book_appt_appt_id_no_longer_available);
                break;
            case 2005:
                message = context.getResources().getString(R.string.book_appt_appt_id_not_found);
                break;
            case 2007:
                message = context.getResources().getString(R.string.book_appt_another_appt_already_booked);
                break;
            case 2008:
                message = context.getResources().getString(R.string.book_appt_appt_not_paid);
                break;
            case 2009:
                message = context.getResources().getString(R.string.book_appt_already_paid);
                break;
            case 2010:
                message = context.getResources().getString(R.string.book_appt_already_booked);
                break;

            default:
                // The server text wins over the generic message whenever it is present, so
                // unmapped codes still show something specific.
                if (!Guard.notNullOrEmpty(message)) {
                    message = context.getResources().getString(R.string.general_server_error_message);
                }
                break;
        }

        return message;
    }

    /**
     * Turns a raw modelState key into its localized header. The mobile and other phone prefix ids
     * share the headers of their phone numbers, and any unmatched key returns "". The argument
     * must not be null, because equalsIgnoreCase is called on it.
     */
    public static String getFieldName(String fieldName) {

        Context context = DcaApplication.getAppContext();

        if (fieldName.equalsIgnoreCase(FIELD_NAME_TITLE)) {
            return context.getResources().getString(R.string.signup_title_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_FIRST_NAME)) {
            return context.getResources().getString(R.string.signup_firstname_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_SURNAME)) {
            return context.getResources().getString(R.string.signup_surname_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_GENDER)) {
            return context.getResources().getString(R.string.signup_gender_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_DATE_OF_BIRTH)) {
            return context.getResources().getString(R.string.signup_birthdate_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_EMAIL)) {
            return context.getResources().getString(R.string.signup_email_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_PASSWORD)) {
            return context.getResources().getString(R.string.signup_password_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_MOBILE_PHONE)) {
            return context.getResources().getString(R.string.signup_mob_phone_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_MOBILE_PHONE_PREFIX_ID)) {
            return context.getResources().getString(R.string.signup_mob_phone_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_OTHER_PHONE)) {
            return context.getResources().getString(R.string.signup_other_phone_header);
        } else if (fieldName.equalsIgnoreCase(FIELD_NAME_OTHER_PHONE_PREFIX_ID)) {
            return context.getResources().getString(R.string.signup_other_phone_header);
        }

        return "";
    }

    /**
     * Works like getContactValidationErrors, but also captures each field's "message" text as the
     * fallback for codes getErrorMessage does not know. Without modelState but with a top-level
     * errorCode, it returns one error with no field name whose message is that errorCode string.
     */
    public static DcaResponseResult getValidationErrors(String response) throws DcaException {

        DcaResponseResult errorResult = null;

        if (response != null) {

            errorResult = new DcaResponseResult();
            errorResult.setSuccess(false);

            ArrayList<DcaValidationError> errors = new ArrayList();

            String fieldErrorMessage = null;

            // Created before the try so the top-level errorCode branch has an object to fill;
            // inside the loop each field replaces it with a fresh one.
            DcaValidationError valError = new DcaValidationError();

            ArrayList<Integer> errorCodes = new ArrayList<>();

            try {

                if (Guard.notNullOrEmpty(response)) {

                    JSONObject jsonObject = new JSONObject(response);

                    if (ServerUtils.getInstance().jsonParamNotNull(jsonObject, "modelState")) {

                        JSONObject jsoModelState = jsonObject.getJSONObject("modelState");

                        Iterator<String> iterator = jsoModelState.keys();

                        while (iterator.hasNext()) {

                            String key = iterator.next();

                            JSONArray jsoFieldArray = jsoModelState.getJSONArray(key);

                            // each field gets its own error entry
                            valError = new DcaValidationError();
                            // Resetting the codes and message for every key keeps one field's
                            // values from leaking into the next field's entry.
                            errorCodes = new ArrayList<>();
                            fieldErrorMessage = null;
                            valError.setFieldName(key);

                            for (int i = 0; i < jsoFieldArray.length(); i++) {

                                JSONObject jsoError = jsoFieldArray.getJSONObject(i);

                                if (ServerUtils.getInstance().jsonParamNotNull(jsoError, "errorCode")) {
                                    int errorCode = Integer.valueOf(jsoError.getString("errorCode"));
                                    errorCodes.add(errorCode);
                                }

                                // Later entries overwrite earlier ones, so with several messages
                                // in a field's array the last one is kept as the fallback.
                                if (ServerUtils.getInstance().jsonParamNotNull(jsoError, "message")) {
                                    fieldErrorMessage = jsoError.getString("message");
                                }
                            }

                            valError.setErrorsCodes(errorCodes);
                            valError.setErrorMessage(fieldErrorMessage);
                            errors.add(valError);
                        }   // end while loop

                        // Getting the error messages for each validation error
                        setValidationErrorMessages(errors);

                        // Setting the validation errors
                        errorResult.setErrors(errors);

                    } else if (ServerUtils.getInstance().jsonParamNotNull(jsonObject, "errorCode")) {

                        // The raw errorCode string is stored as the message text. It is not passed
                        // through setValidationErrorMessages, so it is never translated, and the
                        // error has no field name or codes.
                        String errorMessage = jsonObject.getString("errorCode");
                        valError.setErrorMessage(errorMessage);
                        errors.add(valError);
                        errorResult.setErrors(errors);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                throw new DcaException(e.getLocalizedMessage());
            }
        }

        return errorResult;
    }

    /**
     * Has the same parsing rules as getContactValidationErrors but returns a
     * DcaVoucherValidationResponse that is never null. An empty response or missing modelState
     * still gives an unsuccessful result with no errors set.
     */
    @NonNull
    public static DcaVoucherValidationResponse getVoucherValidationErrors(@NonNull String response) throws DcaException {

        final DcaVoucherValidationResponse errorResult = new DcaVoucherValidationResponse();
        errorResult.setSuccess(false);

        try {

            if (Guard.notNullOrEmpty(response)) {

                JSONObject jsonObject = new JSONObject(response);

                if (ServerUtils.getInstance().jsonParamNotNull(jsonObject, "modelState")) {

                    // Initializing array list of errors
                    ArrayList<DcaValidationError> errors = new ArrayList();

                    // Getting the json object of modelState
                    JSONObject jsoModelState = jsonObject.getJSONObject("modelState");

                    // Getting key value pairs of modelState
                    Iterator<String> iterator = jsoModelState.keys();

                    // loop through all the model state
                    while (iterator.hasNext()) {

                        // Getting the key for each value in modelState
                        String key = iterator.next();

                        // Getting the field json array
                        JSONArray jsoFieldArray = jsoModelState.getJSONArray(key);

                        // setting the field name
                        DcaValidationError valError = new DcaValidationError();
                        valError.setFieldName(key);

                        // initialize error codes array list
                        ArrayList<Integer> errorCodes = new ArrayList<>();

                        // looping through json array to get the error codes.
                        for (int i = 0; i < jsoFieldArray.length(); i++) {

                            JSONObject jsoError = jsoFieldArray.getJSONObject(i);

                            if (ServerUtils.getInstance().jsonParamNotNull(jsoError, "errorCode")) {
                                int errorCode = Integer.valueOf(jsoError.getString("errorCode"));
                                errorCodes.add(errorCode);
                            }
                        }

                        // setting error codes to field.
                        valError.setErrorsCodes(errorCodes);

                        // adding error to error list.
                        errors.add(valError);

                    }   // end while loop

                    // Getting the error messages for each validation error
                    setValidationErrorMessages(errors);

                    // Setting the validation errors
                    errorResult.setErrors(errors);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new DcaException(e.getLocalizedMessage());
        }

        return errorResult;
    }

    /**
     * Removes the required-field code 1002 only when the list holds more than one code; otherwise
     * it returns the original list object. Examples: [1002] stays [1002], [1002, 1004] becomes
     * [1004], and [1004, 1007] comes back unchanged. A repeated [1002, 1002] becomes an empty
     * list.
     */
    private static ArrayList<Integer> handleRequiredFieldError(ArrayList<Integer> errorCodes) {

        ArrayList<Integer> newList = new ArrayList<>();
        boolean hasRequiredError = false;

        for (int i = 0; i < errorCodes.size(); i++) {
            if (errorCodes.get(i).intValue() == 1002) {
                hasRequiredError = true;
            } else {
                newList.add(errorCodes.get(i));
            }
        }

        if (hasRequiredError) {
            // A lone 1002 is kept so the field still shows its required message.
            if (errorCodes.size() > 1) {
                return newList;
            }
        }

        return errorCodes;
    }

    /**
     * @param errors Validation errors.
     */
    private static void setValidationErrorMessages(ArrayList<DcaValidationError> errors) {

        for (DcaValidationError valError : errors) {

            ArrayList<Integer> errorCodes = valError.getErrorsCodes();

            if (errorCodes != null && errorCodes.size() > 0) {
                errorCodes = handleRequiredFieldError(errorCodes);
                valError.setErrorsCodes(errorCodes);

                // Filtering can empty the list, as in [1002, 1002]; the message is then left as it
                // was.
                if (errorCodes != null && errorCodes.size() > 0) {
                    if (valError.getFieldName().equalsIgnoreCase(FIELD_NAME_PASSWORD)) {
                        String errorMessage = "";
                        for (int errorCode : errorCodes) {
                            if (errorMessage.length() > 0) {
                                errorMessage = errorMessage.concat("\n");
                            }
                            // Example: a password field with codes [1007, 1009] yields the
                            // min-length password text, a newline, then the upper-case password
                            // text.
                            errorMessage = errorMessage.concat(getErrorMessage(errorCode, getFieldName(valError.getFieldName()), valError.getErrorMessage()));
                        }
                        valError.setErrorMessage(errorMessage);
                    } else {
                        valError.setErrorMessage(getErrorMessage(errorCodes.get(0), getFieldName(valError.getFieldName()), valError.getErrorMessage()));
                    }
                }
            }
        }
    }
}
