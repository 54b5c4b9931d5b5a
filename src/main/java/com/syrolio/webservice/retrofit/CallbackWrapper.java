/*
 * Completable observer that reports a request's outcome to a screen it holds only weakly.
 * Completion dismisses the screen's loader. Errors are sorted by exception type into server,
 * timeout, no-network or client callbacks, and then the loader is dismissed. When the screen has
 * already been collected, both paths dispose the subscription instead and touch no view.
 */
package com.syrolio.webservice.retrofit;

import androidx.annotation.NonNull;

import com.datadog.android.rum.GlobalRumMonitor;
import com.datadog.android.rum.RumErrorSource;
import com.syrolio.base.BaseView;
import com.syrolio.webservice.exception.DcaException;

import io.reactivex.observers.DisposableCompletableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CallbackWrapper extends DisposableCompletableObserver {

    public static final String TAG = "OkHttp:Call";

    /**
     * Weak so that a pending request does not keep a finished screen in memory; get() returns null
     * once the view has been collected, which every callback checks first.
     */
    private WeakReference<BaseView> weakReference;

    public CallbackWrapper(BaseView baseView) {
        weakReference = new WeakReference<>(baseView);
    }

    @Override
    public void onError(Throwable throwable) {
        // Every error takes the same route as a direct processError call.
        processError(throwable);
    }

    /* Returns the raw error body of the response, falling back to the exception message */
    private String getErrorMessage(@NonNull HttpException e) {
        Response response = e.response();
        // Falls back to the exception's own message when there is no response or no error body to
        // read.
        if (response == null || response.errorBody() == null) {
            return e.message();
        }
        try {
            // string() reads and consumes the body, so it can be read only once per response; a
            // read failure returns the IOException message instead.
            return response.errorBody().string();
        } catch (IOException e1) {
            return e1.getMessage();
        }
    }

    public void dismissLoader(BaseView view) {
        view.dismissLoader();
    }

    @Override
    public void onComplete() {
        BaseView view = weakReference.get();
        if (view == null) {
            if (!isDisposed()) {
                dispose();
            }
        } else {
            dismissLoader(view);
        }
    }

    public void processError(Throwable throwable) {
        BaseView view = weakReference.get();
        if (view == null) {
            if (!isDisposed()) {
                dispose();
            }
            return;
        }
        // Order matters: SocketTimeoutException and SSLPeerUnverifiedException are both
        // IOException subclasses, so they are tested before the general IOException branch, which
        // would otherwise report them as having no network.
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            view.onServerError(getErrorMessage(e));
        } else if (throwable instanceof SocketTimeoutException) {
            view.onTimeout();
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            String msg = "SSLPeerUnverifiedException " + throwable.getMessage();
            view.onServerError(msg);
            // Certificate failures are also sent to the Datadog RUM monitor, tagged with TAG and
            // with no extra attributes.
            GlobalRumMonitor.get().addError(
                    TAG,
                    RumErrorSource.SOURCE,
                    throwable,
                    java.util.Collections.emptyMap()
            );
        } else if (throwable instanceof IOException) {
            view.onNoNetworkError();
        } else if (throwable instanceof DcaException) {
            view.onClientError(throwable.getMessage());
        } else {
            // Any unrecognised throwable is shown as a server error and also sent to RUM.
            view.onServerError(throwable.getMessage());
            GlobalRumMonitor.get().addError(
                    TAG,
                    RumErrorSource.SOURCE,
                    throwable,
                    java.util.Collections.emptyMap()
            );
        }

        // Reached by every branch, so the loader is dismissed after any error that finds a live
        // view.
        dismissLoader(view);
    }
}
