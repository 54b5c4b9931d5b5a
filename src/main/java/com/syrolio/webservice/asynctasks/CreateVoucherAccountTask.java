package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.AccountDetails;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.managers.ServerManager;

/**
 * Creates an account from a corporate voucher. The flag that SignUpManager passes on is the
 * caller's "requires payment" answer; the request is the same either way (the server decides
 * about payment, and the accepted terms travel in the account details).
 */
public class CreateVoucherAccountTask extends DcaRequestTask<DcaResponseResult> {

    private final AccountDetails accountDetails;

    public CreateVoucherAccountTask(AccountDetails accountDetails, boolean requiresPayment, BaseListener<DcaResponseResult> listener) {
        super(listener);
        this.accountDetails = accountDetails;
    }

    @Override
    protected DcaResponseResult load() throws Exception {
        return ServerManager.getInstance().createVoucherAccount(accountDetails);
    }
}
