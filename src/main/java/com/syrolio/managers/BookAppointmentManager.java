package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.helpers.Guard;
import com.syrolio.webservice.asynctasks.DcaRequestTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.ServerManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

import javax.inject.Inject;

/**
 * Gives up a booking in progress: the provisional booking that holds its slot is deleted.
 */
public class BookAppointmentManager {

    @Inject
    public BookAppointmentManager() {
    }

    /**
     * The listener gets true when the server released the slot, false when it refused or the
     * booking holds no provisional slot. Without a network only networkListener is told.
     */
    public void cancelBooking(DcaBookAppointment bookAppointment, RequestListener<Boolean> listener,
                              NetworkListener networkListener) {
        String provisionalId = bookAppointment != null ? bookAppointment.getProvisionalId() : null;
        if (Guard.isNullOrEmpty(provisionalId)) {
            listener.onResponse(false);
            return;
        }
        new DcaRequestTask<Boolean>(new BaseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                listener.onResponse(response);
            }

            @Override
            public void onError(String errorMessage) {
                listener.onError(errorMessage);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }
        }) {
            @Override
            protected Boolean load() throws Exception {
                return ServerManager.getInstance().exitBookingProcess(
                        DcaUrlBuilder.formUrl("/api/patient/appointment/provisional/" + provisionalId));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
