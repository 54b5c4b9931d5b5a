/*
 * Fetches one appointment's details with an authenticated-style GET on the appointment details
 * path. The JSON body is parsed into DcaAppointmentDetails on the background thread, and the
 * object goes to the listener.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.EntityManager;
import com.syrolio.webservice.managers.RequestManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

public class GetAppointmentDetailsTask extends DcaRequestTask<DcaAppointmentDetails> {
    private final String appointmentId;
    public GetAppointmentDetailsTask(String appointmentId, BaseListener<DcaAppointmentDetails> listener) {
        super(listener);
        this.appointmentId = appointmentId;
    }

    @Override
    protected DcaAppointmentDetails load() throws Exception {
        // The appointment id is appended to the path as given. A null id would produce a path
        // ending in "null".
        BaseResponse response = RequestManager.getInstance().getResponse(DcaUrlBuilder.formUrl("/api/patient/appointment/details/" + appointmentId), null, true, "GET");
        // A null or unsuccessful response is turned into a DcaException built from the body, so
        // the listener gets onError rather than a response.
        if (response == null || !response.isSuccess()) {
            throw new DcaException(response != null ? response.getResponseContent() : null);
        }
        // A successful response with no body yields null. That reaches the listener as
        // onResponse(null), not as an error.
        return response.getResponseContent() == null ? null
                : (DcaAppointmentDetails) EntityManager.getInstance().getObjectFromJson(response.getResponseContent(), DcaAppointmentDetails.class);
    }
}
