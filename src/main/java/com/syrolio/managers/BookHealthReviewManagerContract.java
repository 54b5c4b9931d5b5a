package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.listeners.RequestListener;

/**
 * Books a health review in the chosen slot.
 */
public interface BookHealthReviewManagerContract extends DcaAsyncTaskContract {

    /**
     * The listener gets the booking result, null when a success carried no body.
     */
    void bookHealthReview(DcaBookAppointment bookAppointment, RequestListener<DcaBookingResponse> listener);
}
