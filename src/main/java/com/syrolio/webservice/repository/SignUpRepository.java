/*
 * Exposes the sign-up calls by implementing SignUpService itself and forwarding each call,
 * unchanged, to the injected SignUpService held by Repository. Callers can therefore use it
 * wherever a SignUpService is expected. The returned Completable and Single values are exactly
 * those of the wrapped service, with no mapping or caching added.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.entities.ActivationCode;
import com.syrolio.webservice.entities.ActivationCodeVerification;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaPlan;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.entities.PatientActivationStatus;
import com.syrolio.webservice.retrofit.services.SignUpService;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class SignUpRepository extends Repository<SignUpService> implements SignUpService{


    @Inject
    public SignUpRepository(SignUpService service) {
        super(service);
    }

    @Override
    public Completable requestOneTimeAccessCode(DcaRequestOtp otpRequest) {
        // Completes or fails exactly as the wrapped call does; the one-time code request returns
        // no result body.
        return service.requestOneTimeAccessCode(otpRequest);
    }

    @Override
    public Single<PatientActivationStatus> checkPatientActivationStatus(String countryCode) {
        return service.checkPatientActivationStatus(countryCode);
    }

    @Override
    public Single<ActivationCodeVerification> verifyActivationCode(ActivationCode activationCode) {
        return service.verifyActivationCode(activationCode);
    }

    @Override
    public Single<DcaPlan> getPatientPlan() {
        return service.getPatientPlan();
    }

    @Override
    public Single<DcaFamily> getFamily() {
        return service.getFamily();
    }

}
