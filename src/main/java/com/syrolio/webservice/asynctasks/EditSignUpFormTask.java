/*
 * Sends the edited sign-up account details to the server off the main thread. The listener gets
 * the returned DcaResponseResult, or DcaRequestTask's no-network or error callback.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.EditSignUpAccountDetails;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class EditSignUpFormTask extends DcaRequestTask<DcaResponseResult> {
    private final EditSignUpAccountDetails accountDetails;
    public EditSignUpFormTask(EditSignUpAccountDetails accountDetails, BaseListener<DcaResponseResult> listener) {
        super(listener);
        this.accountDetails = accountDetails;
    }

    @Override
    protected DcaResponseResult load() throws Exception {
        // Runs on the background thread. An exception thrown here is reported through onError with
        // its message, not through onResponse.
        return ServerManager.getInstance().editSignUpFormAccount(accountDetails);
    }
}
