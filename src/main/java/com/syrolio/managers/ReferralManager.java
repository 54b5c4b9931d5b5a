/*
 * Sends a referral-consent update on a background AsyncTask. The task's callbacks are split
 * between two listeners: responses and error messages go to the caller's RequestListener, and the
 * no-network case goes to the NetworkListener injected in the constructor. Callers start work with
 * updateReferralConsent() and call onDestroy() to cancel the task that was started last.
 */
package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;
import com.syrolio.webservice.asynctasks.UpdateReferralConsentTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaUpdateConsentResponse;
import com.syrolio.webservice.entities.DcaUpdateReferralConsent;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;

import javax.inject.Inject;

/**
 * Manager including networking to update referral consent
 */
@kotlin.Deprecated(message = "Should be remade to a use case, using Retrofit")
@ExcludeFromJacocoGeneratedReport
public class ReferralManager {

    private NetworkListener networkListener;
    /**
     * Only the most recently started task is held, because each update overwrites this field.
     * onDestroy() therefore cannot cancel tasks from earlier calls.
     */
    private UpdateReferralConsentTask updateReferralConsentTask;



    @Inject
    public ReferralManager(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }


    /**
     * If no update has been started, the field is still null and this method does nothing.
     */
    public void onDestroy() {
        if (updateReferralConsentTask != null) {
            // Passing true lets AsyncTask interrupt the worker thread if the task is already
            // running.
            updateReferralConsentTask.cancel(true);
        }
    }

    /**
     * Update referral consent by request.
     *
     * @param updateReferralConsent         updateReferralConsent
     * @param dcaUpdateReferralConsentResponseRequestListener RequestListener<DcaUpdateConsentResponse>
     */
    public void updateReferralConsent(DcaUpdateReferralConsent updateReferralConsent,
                                      final RequestListener<DcaUpdateConsentResponse> dcaUpdateReferralConsentResponseRequestListener) {
        updateReferralConsentTask = new UpdateReferralConsentTask(updateReferralConsent, new BaseListener<DcaUpdateConsentResponse>() {
            @Override
            public void onResponse(DcaUpdateConsentResponse dcaUpdateConsentResponse) {
                dcaUpdateReferralConsentResponseRequestListener.onResponse(dcaUpdateConsentResponse);
            }

            @Override
            public void onNoNetworkError() {
                // In the no-network case the caller's RequestListener receives neither onResponse
                // nor onError; only the shared NetworkListener is told.
                networkListener.onNoNetworkError();
            }

            @Override
            public void onError(String message) {
                dcaUpdateReferralConsentResponseRequestListener.onError(message);
            }
        });
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting on AsyncTask's default serial executor.
        updateReferralConsentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


}
