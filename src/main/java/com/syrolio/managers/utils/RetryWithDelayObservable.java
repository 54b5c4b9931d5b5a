/*
 * Observable counterpart of RetryWithDelayMaybe. apply maps each upstream error through
 * MultiCaseFunction code 1 into retryOnError. retryOnError returns either a delayed timer that
 * triggers a resubscribe or an error that ends retrying. The decision uses shouldRetry and the
 * retryCount shared from the RetryWithDelay base class, and the count is kept for the whole life
 * of this instance.
 */
package com.syrolio.managers.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelayObservable extends RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    // Passes checked exceptions on unchecked, as the flatMap callback cannot declare them.
    public static ObservableSource retryOnError(RetryWithDelayObservable retry, Throwable throwable) {
        try {
            return retry.delayedRetry(throwable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private ObservableSource<?> delayedRetry(Throwable throwable) throws Exception {
        // Allows at most five retries. The count goes 0, 1, 2, 3, 4, giving delays of 0, 500,
        // 1000, 1500 and 2000 ms; once it reaches 5, or shouldRetry rejects the error, the error
        // is passed downstream.
        if (!this.shouldRetry(throwable) || this.retryCount.get() >= 5) {
            return Observable.error(throwable);
        }
        return Observable.timer((long)this.retryCount.getAndIncrement() * 500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> observable) {
        return observable.flatMap(new MultiCaseFunction(this, 1));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
