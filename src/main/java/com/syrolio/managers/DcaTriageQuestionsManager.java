/*
 * Loads triage questions for a concern type on a background AsyncTask and forwards the outcome.
 * Results and error messages go to the caller's listener, while a missing network is reported to
 * the injected NetworkListener instead. The running task is kept in a field so onActivityDestroy
 * can cancel it, and each call replaces that field, so only the task from the latest call is held.
 */
package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.webservice.asynctasks.GetTriageQuestionsTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaHealthConcernDetails;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;

import javax.inject.Inject;

public class DcaTriageQuestionsManager implements TriageQuestionsManager {

    private NetworkListener networkListener;
    private GetTriageQuestionsTask getTriageQuestionsTask;

    @Inject
    public DcaTriageQuestionsManager(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void getTriageQuestions(String concernType, final RequestListener<DcaHealthConcernDetails> listener) {
        getTriageQuestionsTask = new GetTriageQuestionsTask(concernType, new BaseListener<DcaHealthConcernDetails>() {
            @Override
            public void onResponse(DcaHealthConcernDetails aResponse) {
                listener.onResponse(aResponse);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }
        });
        // Runs on the shared thread pool, so this task can overlap other AsyncTasks instead of
        // queuing on the default serial executor.
        getTriageQuestionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityDestroy() {
        if (getTriageQuestionsTask != null) {
            // Passing true allows the task's thread to be interrupted if it has already started.
            getTriageQuestionsTask.cancel(true);
        }
    }
}
