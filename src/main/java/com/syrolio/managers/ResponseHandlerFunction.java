/*
 * Maps a failure or a response to a result through a handler chosen by variant, with the stored
 * argument given as extra context. That argument is a referral or consent for the two referral
 * error handlers, the timezones manager for its error handler, or the uploaded File for the upload
 * response.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;

import io.reactivex.functions.Function;

import java.io.File;

import retrofit2.Response;

public final class ResponseHandlerFunction implements Function {
    // Selects which handler this instance runs.
    public final int variant;
    /**
     * Its type must match the variant: a specialist referral for 0, a referral consent for 1,
     * DcaTimezonesManager for 2, and a File for every other value.
     */
    public final Object arg;

    public ResponseHandlerFunction(Object arg, int variant) {
        this.variant = variant;
        this.arg = arg;
    }

    @Override
    public final Object apply(Object obj) {
        // Variants 0 to 2 take a Throwable as input, while the default takes a retrofit Response,
        // so each instance can only be used where its input type arrives.
        switch (this.variant) {
            case 0:
                return AppointmentsManager.onSpecialistReferralError((DcaAppointmentSpecialistReferral) this.arg, (Throwable) obj);
            case 1:
                return AppointmentsManager.onReferralConsentError((DcaAppointmentReferralConsent) this.arg, (Throwable) obj);
            case 2:
                return DcaTimezonesManager.onTimezonesError((DcaTimezonesManager) this.arg, (Throwable) obj);
            default:
                return DcaUploadsManager.handleUploadResponse((File) this.arg, (Response) obj);
        }
    }
}
