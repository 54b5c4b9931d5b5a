/*
 * Sends a referral consent update: load() hands the DcaUpdateReferralConsent to
 * ServerManager.updateReferralConsent and returns its DcaUpdateConsentResponse, and exceptions
 * escape load() unchanged.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaUpdateConsentResponse;
import com.syrolio.webservice.entities.DcaUpdateReferralConsent;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class UpdateReferralConsentTask extends DcaRequestTask<DcaUpdateConsentResponse> {
    private final DcaUpdateReferralConsent referralConsent;
    /**
     * The listener goes straight to the DcaRequestTask base; the task itself keeps only the
     * consent body.
     */
    public UpdateReferralConsentTask(DcaUpdateReferralConsent referralConsent, BaseListener<DcaUpdateConsentResponse> listener) {
        super(listener);
        this.referralConsent = referralConsent;
    }

    @Override
    protected DcaUpdateConsentResponse load() throws Exception {
        return ServerManager.getInstance().updateReferralConsent(referralConsent);
    }
}
