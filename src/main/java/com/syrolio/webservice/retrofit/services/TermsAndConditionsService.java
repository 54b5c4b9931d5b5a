/*
 * Records acceptance with a single PUT that carries no request data and only signals completion.
 */
package com.syrolio.webservice.retrofit.services;

import io.reactivex.Completable;
import retrofit2.http.PUT;

public interface TermsAndConditionsService {

    @PUT("patient/termsandconditions/acceptTermsAndConditionsAndUKJurisdiction")
    Completable acceptTermsAndConditionsAndUKJurisdiction();
}
