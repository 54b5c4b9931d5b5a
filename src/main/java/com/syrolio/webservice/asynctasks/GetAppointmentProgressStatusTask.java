/*
 * Polls the progress status of one appointment with a GET on the progress status path. The JSON
 * body is parsed into DcaAppointmentProgressStatus on the background thread and handed to the
 * listener.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaAppointmentProgressStatus;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.EntityManager;
import com.syrolio.webservice.managers.RequestManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

public class GetAppointmentProgressStatusTask extends DcaRequestTask<DcaAppointmentProgressStatus> {
    private final String appointmentId;
    public GetAppointmentProgressStatusTask(String appointmentId, BaseListener<DcaAppointmentProgressStatus> listener) {
        super(listener);
        this.appointmentId = appointmentId;
    }

    @Override
    protected DcaAppointmentProgressStatus load() throws Exception {
        // The appointment id is appended to the path as given, so a null id would produce a path
        // ending in "null".
        BaseResponse response = RequestManager.getInstance().getResponse(DcaUrlBuilder.formUrl("/api/patient/appointment/progressStatus/" + appointmentId), null, true, "GET");
        // A null or unsuccessful response becomes a DcaException carrying the body, so the
        // listener is told through onError.
        if (response == null || !response.isSuccess()) {
            throw new DcaException(response != null ? response.getResponseContent() : null);
        }
        // A successful response with no body yields null. That is delivered through onResponse, so
        // the listener must handle a null status.
        return response.getResponseContent() == null ? null
                : (DcaAppointmentProgressStatus) EntityManager.getInstance().getObjectFromJson(response.getResponseContent(), DcaAppointmentProgressStatus.class);
    }
}
