/*
 * Fetches the appointments available for follow-up for the given patient through ServerManager,
 * off the main thread. The result or an error goes to the listener.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaAppointmentsForFollowUp;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class GetFollowUpAppointmentsTask extends DcaRequestTask<DcaAppointmentsForFollowUp> {
    private final String patientId;
    public GetFollowUpAppointmentsTask(String patientId, BaseListener<DcaAppointmentsForFollowUp> listener) {
        super(listener);
        this.patientId = patientId;
    }

    @Override
    protected DcaAppointmentsForFollowUp load() throws Exception {
        // The patientId is passed unchecked. Any exception thrown here is reported through
        // onError.
        return ServerManager.getInstance().getFollowUpAppointments(patientId);
    }
}
