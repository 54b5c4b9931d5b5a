package com.syrolio.webservice.managers;

import com.syrolio.webservice.entities.DcaToken;

import io.reactivex.functions.Consumer;

/**
 * One consumer class for two outcomes, selected by caseId. With 0 the item is cast to DcaToken and
 * stored; with any other value it is cast to Throwable and passed, with the manager, to
 * DcaTokenManager.handleRefreshError.
 */
public final class TokenRefreshResultConsumer implements Consumer {
    public final int caseId;
    public final DcaTokenManager tokenManager;

    public TokenRefreshResultConsumer(DcaTokenManager dcaTokenManager, int caseId) {
        this.caseId = caseId;
        this.tokenManager = dcaTokenManager;
    }

    @Override
    public final void accept(Object obj) {
        int caseId = this.caseId;
        DcaTokenManager dcaTokenManager = this.tokenManager;
        // Because Consumer is used raw, an item of the other kind fails its cast with
        // ClassCastException.
        switch (caseId) {
            case 0:
                dcaTokenManager.storeRefreshedTokenInfo((DcaToken) obj);
                return;
            default:
                DcaTokenManager.handleRefreshError(dcaTokenManager, (Throwable) obj);
                return;
        }
    }
}
