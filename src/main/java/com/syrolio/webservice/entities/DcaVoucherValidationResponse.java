package com.syrolio.webservice.entities;

/**
 * Validation result of a corporate voucher sign-up.
 */
public class DcaVoucherValidationResponse extends DcaResponseResult {
}
