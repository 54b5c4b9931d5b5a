/*
 * Exposes the health review availability check of AppointmentsService.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.entities.DcaHealthReviewAvailability;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.AppointmentsService;

import javax.inject.Inject;

import io.reactivex.Single;

public class BookHealthReviewRepository extends Repository<AppointmentsService> {

    @Inject
    public BookHealthReviewRepository(AppointmentsService service) {
        super(service);
    }

    /**
     * Errors go through Retry.increasingDelayForMaybe, which decides whether to resubscribe.
     * Nothing is requested until the Single is subscribed.
     */
    public Single<DcaHealthReviewAvailability> checkHealthReviewAvailability() {
        return service.checkHealthReviewAvailability().retryWhen(Retry.increasingDelayForMaybe());
    }
}
