package com.syrolio.webservice.entities;

/**
 * Result of patient/signup/verifyDateOfBirth.
 */
public class DcaVerifyDateOfBirthResponse extends DcaResponseResult {
}
