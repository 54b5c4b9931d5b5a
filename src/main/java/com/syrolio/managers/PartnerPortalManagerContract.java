/*
 * Declares synchronous reads of terms acceptance and profile completion, an asynchronous check for
 * a booked appointment, and a Completable that accepts the terms.
 */
package com.syrolio.managers;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PartnerPortalManagerContract {

    boolean getIfUserAcceptedTermsAndConditions();

    boolean getIfUserCompletedProfile();

    int getCompleteProfileStatusInt();

    Single<Boolean> getIfUserHasBookedAppointment();

    Completable acceptTermsAndConditionsAndUKJurisdiction();
}
