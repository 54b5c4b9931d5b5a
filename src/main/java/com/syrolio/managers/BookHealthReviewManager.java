/*
 * Books a health review with a DcaRequestTask on the shared thread pool and forwards the server's
 * answer or error to the caller's listener. Only the latest task is kept in a field.
 * onActivityDestroy therefore cancels that one task; an earlier task still running when
 * bookHealthReview is called again is not reached.
 */
package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.webservice.asynctasks.DcaRequestTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.ServerManager;

import javax.inject.Inject;

/**
 * Sends the booking off the main thread. Without a network the shared NetworkListener is told
 * instead of the caller's listener.
 */
public class BookHealthReviewManager implements BookHealthReviewManagerContract {

    private final NetworkListener networkListener;
    /**
     * Replaced on every call and null until the first booking.
     */
    private DcaRequestTask<DcaBookingResponse> bookHealthReviewTask;

    @Inject
    public BookHealthReviewManager(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void bookHealthReview(DcaBookAppointment bookAppointment, RequestListener<DcaBookingResponse> listener) {
        bookHealthReviewTask = new DcaRequestTask<DcaBookingResponse>(new BaseListener<DcaBookingResponse>() {
            @Override
            public void onResponse(DcaBookingResponse response) {
                listener.onResponse(response);
            }

            @Override
            public void onError(String errorMessage) {
                listener.onError(errorMessage);
            }

            @Override
            public void onNoNetworkError() {
                // No-network goes to the injected listener, not the caller's, so the caller's
                // listener is not called in that case.
                networkListener.onNoNetworkError();
            }
        }) {
            @Override
            protected DcaBookingResponse load() throws Exception {
                // Runs on a pool thread, off the main thread.
                return ServerManager.getInstance().bookHealthReview(bookAppointment);
            }
        };
        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queuing
        // it on the serial default executor.
        bookHealthReviewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityDestroy() {
        // Cancels only the most recent booking task.
        cancelTask(bookHealthReviewTask);
    }
}
