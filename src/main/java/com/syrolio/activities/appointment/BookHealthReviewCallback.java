/*
 * Serves BookHealthReviewActivity as both a no-argument callback and a one-argument consumer.
 * invoke picks one of three error reporters by kind. accept hands a received slots window to the
 * activity, whatever the kind.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.Consumer;
import com.syrolio.functional.Function0;
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow;

// BookHealthReviewActivity callbacks.
public final class BookHealthReviewCallback implements Function0, Consumer {
    public final int kind;
    public final BookHealthReviewActivity owner;

    public BookHealthReviewCallback(BookHealthReviewActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        BookHealthReviewActivity owner = this.owner;
        switch (this.kind) {
            case 0:
                BookHealthReviewActivity.reportFirstSlotError(owner);
                return;
            // Kind 2 reports a slots fetch failure and kind 0 the first-slot error; any other
            // kind, including 1, reports the last-slot error.
            case 2:
                BookHealthReviewActivity.reportSlotsFetchError(owner);
                return;
            default:
                BookHealthReviewActivity.reportLastSlotError(owner);
        }
    }

    @Override
    public final void accept(Object value) {
        // The value must be a DcaAppointmentSlotsWindow, or the cast throws ClassCastException.
        BookHealthReviewActivity.setAppointmentSlotsWindow(
            this.owner,
            (DcaAppointmentSlotsWindow) value
        );
    }
}
