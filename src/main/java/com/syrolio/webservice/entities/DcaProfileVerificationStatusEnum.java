package com.syrolio.webservice.entities;

/**
 * Where the patient's identity verification stands.
 */
public enum DcaProfileVerificationStatusEnum {
    Unverified,
    ProfilePhotoMissing,
    PhotoIdMissing,
    Pending,
    Verified
}
