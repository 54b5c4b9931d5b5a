package com.syrolio.helpers;

import javax.inject.Inject;

/**
 * Handed by the account screens to the family members view, which verifies members through it.
 */
public class SignUpVerificationHelper {

    @Inject
    public SignUpVerificationHelper() {
    }
}
