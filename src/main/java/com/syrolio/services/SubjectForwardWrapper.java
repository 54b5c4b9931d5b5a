package com.syrolio.services;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.subjects.Subject;

/**
 * Observer of a Single or Maybe that forwards its outcome into a subject as an
 * {@link ApiResponse}: the value through {@link #onNext}, which subclasses extend, or the error.
 * An empty Maybe forwards nothing.
 */
public class SubjectForwardWrapper<T> implements SingleObserver<T>, MaybeObserver<T>, Disposable {

    private final Subject<ApiResponse<T>> subject;
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();

    public SubjectForwardWrapper(Subject<ApiResponse<T>> subject) {
        this.subject = subject;
    }

    public void onNext(@NonNull T result) {
        subject.onNext(ApiResponse.createResponseObject(result));
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public void onSuccess(@NonNull T value) {
        onNext(value);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        subject.onNext(ApiResponse.createErrorObject(e));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
