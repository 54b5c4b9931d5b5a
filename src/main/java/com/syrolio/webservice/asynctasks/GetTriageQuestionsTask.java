/*
 * Fetches the triage questions for one concern type as a DcaHealthConcernDetails. The listener
 * goes to the DcaRequestTask base; load() makes one blocking GET and returns the parsed entity or
 * throws.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaHealthConcernDetails;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.EntityManager;
import com.syrolio.webservice.managers.RequestManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

public class GetTriageQuestionsTask extends DcaRequestTask<DcaHealthConcernDetails> {
    private final String concernType;
    public GetTriageQuestionsTask(String concernType, BaseListener<DcaHealthConcernDetails> listener) {
        super(listener);
        this.concernType = concernType;
    }

    @Override
    protected DcaHealthConcernDetails load() throws Exception {
        // Example: concernType "skin" requests the path "/api/patient/triageQuestions/skin".
        BaseResponse response = RequestManager.getInstance().getResponse(DcaUrlBuilder.formUrl("/api/patient/triageQuestions/" + concernType), null, true, "GET");
        // A missing or failed response throws DcaException with the error body, or with null when
        // there is no response at all.
        if (response == null || !response.isSuccess()) {
            throw new DcaException(response != null ? response.getResponseContent() : null);
        }
        // A success without a body yields null.
        return response.getResponseContent() == null ? null
                : (DcaHealthConcernDetails) EntityManager.getInstance().getObjectFromJson(response.getResponseContent(), DcaHealthConcernDetails.class);
    }
}
