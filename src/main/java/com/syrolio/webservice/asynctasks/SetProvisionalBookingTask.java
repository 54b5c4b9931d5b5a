/*
 * Sends a provisional booking: load() passes the DcaBookAppointment given at construction to
 * ServerManager.setProvisionalBooking and returns the booking response, letting any exception
 * escape load().
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class SetProvisionalBookingTask extends DcaRequestTask<DcaBookingResponse> {
    /**
     * Held by reference, so edits made before load() runs are what gets sent.
     */
    private final DcaBookAppointment bookingRequest;
    public SetProvisionalBookingTask(DcaBookAppointment bookingRequest, BaseListener<DcaBookingResponse> listener) {
        super(listener);
        this.bookingRequest = bookingRequest;
    }

    @Override
    protected DcaBookingResponse load() throws Exception {
        return ServerManager.getInstance().setProvisionalBooking(bookingRequest);
    }
}
