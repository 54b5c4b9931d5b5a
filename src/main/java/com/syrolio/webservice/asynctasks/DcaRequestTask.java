package com.syrolio.webservice.asynctasks;

import android.os.AsyncTask;

import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.utils.ServerUtils;

/**
 * One legacy request run off the main thread. Without a network the request is not made and the
 * listener gets onNoNetworkError; a failure gives onError with its message; otherwise the loaded
 * value goes to onResponse. A cancelled task reports nothing.
 */
public abstract class DcaRequestTask<T> extends AsyncTask<Void, Void, T> {

    private final BaseListener<T> listener;
    private boolean noNetwork;
    private Exception failure;

    protected DcaRequestTask(BaseListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Runs the request on the background thread.
     */
    protected abstract T load() throws Exception;

    @Override
    protected T doInBackground(Void... voids) {
        if (!ServerUtils.getInstance().isNetworkAvailable()) {
            noNetwork = true;
            return null;
        }
        try {
            return load();
        } catch (Exception e) {
            failure = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        if (listener == null || isCancelled()) {
            return;
        }
        if (noNetwork) {
            listener.onNoNetworkError();
        } else if (failure != null) {
            listener.onError(failure.getMessage());
        } else {
            listener.onResponse(result);
        }
    }
}
