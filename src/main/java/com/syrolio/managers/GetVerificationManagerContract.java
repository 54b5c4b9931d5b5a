package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaGetVerification;
import com.syrolio.webservice.entities.PatientActivationStatus;

import io.reactivex.Single;

/**
 * Reads where the patient stands: identity verification and account activation.
 */
public interface GetVerificationManagerContract {

    Single<DcaGetVerification> getVerificationStatus();

    Single<PatientActivationStatus> getPatientActivationStatus(String referenceNumber);
}
