/*
 * Deletes one emergency contact by sending a DELETE with no body to a path that ends in the
 * contact's id. This runs off the main thread, and the listener is told whether it succeeded.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.RequestManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

public class DeleteContactTask extends DcaRequestTask<Boolean> {
    private final DcaContact contact;
    public DeleteContactTask(DcaContact contact, BaseListener<Boolean> listener) {
        super(listener);
        this.contact = contact;
    }

    @Override
    protected Boolean load() throws Exception {
        // contact must be non-null. A NullPointerException here is caught by DcaRequestTask and
        // reported through onError.
        BaseResponse response = RequestManager.getInstance().getResponse(DcaUrlBuilder.formUrl("/api/patient/profileCompletion/emergencyContactDetails/" + contact.getContactId()), null, true, "DELETE");
        // A missing or unsuccessful response becomes a DcaException built from the response body,
        // or from null when there was no response, so the listener gets onError.
        if (response == null || !response.isSuccess()) {
            throw new DcaException(response != null ? response.getResponseContent() : null);
        }
        // This line is reached only after a successful response, so the listener never receives
        // false.
        return true;
    }
}
