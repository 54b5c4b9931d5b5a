/*
 * Forwards each loaded DcaAppointmentDetails to the owning activity's static
 * onAppointmentDetailsLoaded, casting the untyped value first.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.Consumer;
import com.syrolio.webservice.entities.DcaAppointmentDetails;

public final class BookedHealthReviewDetailsConsumer implements Consumer {
    public final int kind;
    public final BookedHealthReviewDetailsActivity owner;

    public BookedHealthReviewDetailsConsumer(BookedHealthReviewDetailsActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // Throws ClassCastException if the source delivers anything other than appointment
        // details.
        DcaAppointmentDetails value2 = (DcaAppointmentDetails) value;
        BookedHealthReviewDetailsActivity.onAppointmentDetailsLoaded(owner, value2);
    }
}
