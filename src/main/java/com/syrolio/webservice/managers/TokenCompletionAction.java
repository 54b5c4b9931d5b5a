package com.syrolio.webservice.managers;

import io.reactivex.functions.Action;

/**
 * An RxJava Action whose run() calls the static DcaTokenManager.resetRefreshingState().
 */
public final class TokenCompletionAction implements Action {
    @Override
    public final void run() {
        DcaTokenManager.resetRefreshingState();
    }
}
