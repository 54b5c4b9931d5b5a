package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.AccountDetails;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.managers.ServerManager;

/**
 * Creates an account from a corporate voucher. Without accepted terms no request is sent and a
 * failed result is reported.
 */
public class CreateVoucherAccountTask extends DcaRequestTask<DcaResponseResult> {

    private final AccountDetails accountDetails;
    private final boolean termsAccepted;

    public CreateVoucherAccountTask(AccountDetails accountDetails, boolean termsAccepted, BaseListener<DcaResponseResult> listener) {
        super(listener);
        this.accountDetails = accountDetails;
        this.termsAccepted = termsAccepted;
    }

    @Override
    protected DcaResponseResult load() throws Exception {
        if (!termsAccepted) {
            return new DcaResponseResult(false);
        }
        return ServerManager.getInstance().createVoucherAccount(accountDetails);
    }
}
