/*
 * Declares reading the completion status and saving its two steps, contact details and GP details.
 * The saves return Completable, so callers see only success or failure.
 */
package com.syrolio.managers;

import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.webservice.entities.DcaContactDetails;
import com.syrolio.webservice.entities.DcaGpDetails;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The steps of completing the profile after sign-up.
 */
public interface ProfileCompletionManagerContract {

    Single<DcaProfileCompletionStatus> fetchProfileCompletionStatus();

    Completable completeContactDetails(DcaContactDetails contactDetails);

    Completable completeGpDetails(DcaGpDetails gpDetails);
}
