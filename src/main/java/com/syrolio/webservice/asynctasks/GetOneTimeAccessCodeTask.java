/*
 * Posts the code request and converts whatever comes back into a DcaResponseResult, so a refusal
 * reaches the listener as a response, not as onError.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.managers.RequestManager;
import com.syrolio.webservice.managers.ServerManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

/**
 * Asks the server to text a one-time access code; the result carries the validation errors of a
 * refused request.
 */
public class GetOneTimeAccessCodeTask extends DcaRequestTask<DcaResponseResult> {

    /**
     * Serialized as the POST body by RequestManager.
     */
    private final DcaRequestOtp request;

    public GetOneTimeAccessCodeTask(DcaRequestOtp request, BaseListener<DcaResponseResult> listener) {
        super(listener);
        this.request = request;
    }

    @Override
    protected DcaResponseResult load() throws Exception {
        // Unlike the GET and DELETE tasks, this one passes false as the third argument. It also
        // does no success check here: the raw response, even a failed one, goes straight to
        // getResponseResult, which supplies the refusal details.
        return ServerManager.getInstance().getResponseResult(RequestManager.getInstance().getResponse(
                DcaUrlBuilder.formUrl("/api/patient/signup/requestOneTimeAccessCode"), request, false, "POST"));
    }
}
