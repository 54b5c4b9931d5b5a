package com.syrolio.managers;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaFeedback;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.ServerManager;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Sends the post-appointment survey.
 */
public class SurveyManager {

    static final String FEEDBACK_URL = "https://api.telehealth.example/api/patient/appointment/feedback";

    private final ServerManager serverManager;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public SurveyManager(ServerManager serverManager, SchedulerProvider schedulerProvider) {
        this.serverManager = serverManager;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Posts the ratings and comment of one appointment. Completes when the server accepts them and
     * fails with a DcaException when it answers with an error; the result arrives on the UI thread.
     */
    public Completable submitFeedback(DcaFeedback feedback) {
        return Completable.fromAction(() -> {
                    DcaResponseResult result = serverManager.getResponseResult(FEEDBACK_URL, feedback, true, "POST");
                    if (result == null || !result.isSuccess()) {
                        throw new DcaException("The feedback was not accepted");
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }
}
