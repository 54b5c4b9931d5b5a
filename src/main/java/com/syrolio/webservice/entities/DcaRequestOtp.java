package com.syrolio.webservice.entities;

/**
 * Body of the one-time access code request: the phone prefix id and the number to text.
 */
public class DcaRequestOtp {
    private final String mobilePhonePrefixId;
    private final String mobilePhoneNumber;

    public DcaRequestOtp(String mobilePhonePrefixId, String mobilePhoneNumber) {
        this.mobilePhonePrefixId = mobilePhonePrefixId;
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getMobilePhonePrefixId() { return mobilePhonePrefixId; }
    public String getMobilePhoneNumber() { return mobilePhoneNumber; }
}
