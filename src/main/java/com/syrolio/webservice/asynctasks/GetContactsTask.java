/*
 * Loads the patient's emergency contacts with a GET and parses the JSON array into a list of
 * DcaContact off the main thread. Failures reach the listener through onError.
 */
package com.syrolio.webservice.asynctasks;

import com.google.gson.reflect.TypeToken;
import com.syrolio.webservice.entities.DcaContact;

import java.util.ArrayList;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.EntityManager;
import com.syrolio.webservice.managers.RequestManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

public class GetContactsTask extends DcaRequestTask<ArrayList<DcaContact>> {

    public GetContactsTask(BaseListener<ArrayList<DcaContact>> listener) {
        super(listener);

    }

    /**
     * The suppression covers the unchecked cast of getSpecifiedType's result. The Gson TypeToken
     * keeps DcaContact as the element type while parsing.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList<DcaContact> load() throws Exception {
        BaseResponse response = RequestManager.getInstance().getResponse(DcaUrlBuilder.formUrl("/api/patient/profileCompletion/emergencyContactDetails"), null, true, "GET");
        // A null or unsuccessful response throws a DcaException built from the body, which
        // DcaRequestTask turns into onError.
        if (response == null || !response.isSuccess()) {
            throw new DcaException(response != null ? response.getResponseContent() : null);
        }
        // A successful response with no body gives an empty list rather than null, so an empty
        // contact list and a missing body look the same to the listener.
        return response.getResponseContent() == null ? new ArrayList<>()
                : (ArrayList<DcaContact>) EntityManager.getInstance().getSpecifiedType(response.getResponseContent(), new TypeToken<ArrayList<DcaContact>>() {
        });
    }
}
