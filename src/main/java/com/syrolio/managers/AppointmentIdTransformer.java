/*
 * Turns an object that must be a DcaAppointment into that appointment's id, as a Commons
 * Collections Transformer; a null input passes the cast but throws NullPointerException on getId.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAppointment;

import org.apache.commons.collections4.Transformer;

public final class AppointmentIdTransformer implements Transformer {
    @Override // org.apache.commons.collections4.Transformer
    public final Object transform(Object obj) {
        return ((DcaAppointment) obj).getId();
    }
}
