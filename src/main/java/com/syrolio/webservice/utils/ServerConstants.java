package com.syrolio.webservice.utils;

import androidx.annotation.StringRes;

import com.syrolio.R;
import com.syrolio.webservice.entities.Configuration;

import java.util.Collections;

/**
 * Constants of the server connection and the error codes the server sends.
 */
public final class ServerConstants {

    public static final String SERVER_URL = "https://api.telehealth.example";
    public static final String SERVER_TOKEN_URL = "https://auth.telehealth.example";

    /** Host names for certificate pinning (no scheme). */
    public static final String SSL_SERVER_URL = SERVER_URL.replace("https://", "");
    public static final String SSL_SERVER_AUTH_URL = SERVER_TOKEN_URL.replace("https://", "");

    public static final String USER_AGENT =
            String.format("Agent: %s | Version: %s", System.getProperty("http.agent"), "");

    /** Configuration used when the server's cannot be fetched: default video provider, no toggles. */
    public static final Configuration DEFAULT_CONFIG =
            new Configuration(new Configuration.Video("vidyo"), Collections.emptyMap());

    private ServerConstants() {
    }

    /**
     * Error codes of the server's validation answers, each with the message shown for it.
     */
    public enum Error {
        GENERAL_ERROR(0, R.string.general_server_error_message),
        INVALID_EMAIL(1004, R.string.signup_invalid_email_error_message),
        INVALID_POSTCODE(1016, R.string.invalid_postcode_error_message),
        EMAIL_IN_USE(2001, R.string.signup_email_in_use_error_message),
        ACTIVATION_CODE_NOT_RECOGNISED(2002, R.string.activation_code_not_recognised_title),
        INVALID_PASSWORD(2003, R.string.invalid_password_error_message),
        INVALID_ONE_TIME_ACCESS_CODE(2006, R.string.one_time_access_code_error_message),
        DATE_OF_BIRTH_NOT_MATCHING(2018, R.string.activation_date_of_birth_failed),
        LEAD_LOCKED_DOB_TOO_MANY_TIMES(2019, R.string.activation_date_of_birth_locked);

        private final int code;
        @StringRes
        private final int message;

        Error(int code, @StringRes int message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        @StringRes
        public int getMessage() {
            return message;
        }

        /**
         * The error with this code; an unknown code gives GENERAL_ERROR.
         */
        public static Error valueOf(int code) {
            for (Error error : values()) {
                if (error.code == code) {
                    return error;
                }
            }
            return GENERAL_ERROR;
        }
    }
}
