/*
 * Contract that delivers a concern type's triage questions to a listener, plus an activity-destroy
 * hook.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaHealthConcernDetails;
import com.syrolio.webservice.listeners.RequestListener;

public interface TriageQuestionsManager {

    void getTriageQuestions(String concernType, RequestListener<DcaHealthConcernDetails> listener);

    void onActivityDestroy();
}
