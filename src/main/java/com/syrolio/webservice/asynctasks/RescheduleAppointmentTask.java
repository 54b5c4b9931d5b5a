/*
 * Reschedules an appointment: load() passes the stored RescheduleInformation to
 * ServerManager.rescheduleAppt and returns its booking response, letting any exception escape to
 * the caller of load().
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.features.booking.data.RescheduleInformation;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class RescheduleAppointmentTask extends DcaRequestTask<DcaBookingResponse> {
    private final RescheduleInformation rescheduleInformation;
    /**
     * Unlike the sibling tasks, this constructor takes the listener first.
     */
    public RescheduleAppointmentTask(BaseListener<DcaBookingResponse> listener, RescheduleInformation rescheduleInformation) {
        super(listener);
        this.rescheduleInformation = rescheduleInformation;
    }

    @Override
    protected DcaBookingResponse load() throws Exception {
        return ServerManager.getInstance().rescheduleAppt(rescheduleInformation);
    }
}
