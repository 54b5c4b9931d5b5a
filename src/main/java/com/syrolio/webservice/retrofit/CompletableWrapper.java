package com.syrolio.webservice.retrofit;

import com.syrolio.base.BaseView;

/**
 * Completable observer whose success work goes in onCompleteDo; the loader is dismissed after it.
 * Errors are handled as in CallbackWrapper.
 */
public abstract class CompletableWrapper extends CallbackWrapper {

    public CompletableWrapper(BaseView baseView) {
        super(baseView);
    }

    public abstract void onCompleteDo();

    @Override
    public void onComplete() {
        onCompleteDo();
        super.onComplete();
    }
}
