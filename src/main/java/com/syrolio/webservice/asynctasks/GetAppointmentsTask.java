package com.syrolio.webservice.asynctasks;

import com.syrolio.models.appointment.DownloadedAppointments;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

/**
 * Fetches the upcoming and then the past appointments. A list the server did not give is null.
 */
public class GetAppointmentsTask extends DcaRequestTask<DownloadedAppointments> {

    public GetAppointmentsTask(BaseListener<DownloadedAppointments> listener) {
        super(listener);
    }

    @Override
    protected DownloadedAppointments load() throws Exception {
        ServerManager serverManager = ServerManager.getInstance();
        return new DownloadedAppointments(serverManager.getUpcomingAppointments(), serverManager.getPastAppointments());
    }
}
