/*
 * Stateless RxJava consumer that passes each received Throwable to CancelAppointmentActivity's
 * static error handler.
 */
package com.syrolio.activities.appointment;

import io.reactivex.functions.Consumer;

public final class CancelAppointmentErrorConsumer implements Consumer {
    public CancelAppointmentErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        CancelAppointmentActivity.handleError((Throwable) value);
    }
}
