package com.syrolio.util.enums;

/**
 * The patient's answer to a consent request, as the server reports it.
 */
public enum UserConsentGiven {
    Yes,
    No
}
