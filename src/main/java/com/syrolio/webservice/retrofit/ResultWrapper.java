package com.syrolio.webservice.retrofit;

import androidx.annotation.NonNull;

import com.datadog.android.rum.GlobalRumMonitor;
import com.datadog.android.rum.RumErrorSource;
import com.syrolio.base.BaseView;
import com.syrolio.webservice.exception.DcaException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Observer of a Single, Maybe or Observable that hands each value to onResult and sends failures
 * to the matching view callback, as CallbackWrapper does. The loader is dismissed on completion
 * (after the value of a Single or Maybe) and after an error. The view is held weakly.
 */
public abstract class ResultWrapper<T> extends DisposableObserver<T> implements SingleObserver<T>, MaybeObserver<T> {

    private final WeakReference<BaseView> weakReference;

    public ResultWrapper(BaseView baseView) {
        weakReference = new WeakReference<>(baseView);
    }

    public abstract void onResult(T result);

    @Override
    public void onNext(@NonNull T t) {
        onResult(t);
    }

    @Override
    public void onSuccess(@NonNull T t) {
        onResult(t);
        onComplete();
    }

    @Override
    public void onComplete() {
        BaseView view = weakReference.get();
        if (view == null) {
            if (!isDisposed()) {
                dispose();
            }
        } else {
            view.dismissLoader();
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        BaseView view = weakReference.get();
        if (view == null) {
            if (!isDisposed()) {
                dispose();
            }
            return;
        }
        // SocketTimeoutException and SSLPeerUnverifiedException are IOExceptions, so they are
        // tested before the general IOException branch.
        if (throwable instanceof HttpException) {
            view.onServerError(getErrorMessage((HttpException) throwable));
        } else if (throwable instanceof SocketTimeoutException) {
            view.onTimeout();
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            view.onServerError("SSLPeerUnverifiedException " + throwable.getMessage());
            GlobalRumMonitor.get().addError(CallbackWrapper.TAG, RumErrorSource.SOURCE, throwable, Collections.emptyMap());
        } else if (throwable instanceof IOException) {
            view.onNoNetworkError();
        } else if (throwable instanceof DcaException) {
            view.onClientError(throwable.getMessage());
        } else {
            view.onServerError(throwable.getMessage());
            GlobalRumMonitor.get().addError(CallbackWrapper.TAG, RumErrorSource.SOURCE, throwable, Collections.emptyMap());
        }
        view.dismissLoader();
    }

    /* The raw error body of the response, else the exception message. */
    private String getErrorMessage(@NonNull HttpException e) {
        Response<?> response = e.response();
        if (response == null || response.errorBody() == null) {
            return e.message();
        }
        try {
            return response.errorBody().string();
        } catch (IOException e1) {
            return e1.getMessage();
        }
    }
}
