/*
 * Retry handler with the retryWhen signature for Observable: each upstream error is mapped to a
 * timer, whose tick asks for a retry, or to an error that ends retrying. The counter belongs to
 * the instance, so reusing one instance shares the five-retry budget.
 */
package com.syrolio.webservice.retrofit.helpers;

import com.syrolio.webservice.exception.DcaNoConnectivityException;
import com.syrolio.webservice.utils.ServerUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Class provides Retry mechanism for any Observable with an increasing delay and up to 5 retries;
 * fails immediately when there is no network connectivity.
 */
public class RetryWithDelayObservable extends RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    @Override
    public ObservableSource<?> apply(@NotNull Observable<? extends Throwable> throwableObservable) {
        return throwableObservable
                .flatMap(this::computeRetry);
    }

    public static ObservableSource<?> retryAfterDelay(RetryWithDelayObservable retry, Throwable throwable) {
        return retry.computeRetry(throwable);
    }

    @NotNull
    private ObservableSource<?> computeRetry(Throwable throwable) {
        // Checked first, so with no network even a retryable error ends as
        // DcaNoConnectivityException.
        if (!ServerUtils.getInstance().isNetworkAvailable()) {
            return Observable.error(new DcaNoConnectivityException());
        }
        if (shouldRetry(throwable) && retryCount.get() < 5) {
            // Delay uses the count before incrementing: 0, 500, 1000, 1500 and 2000 ms for retries
            // one to five; a sixth error fails.
            long delay = retryCount.getAndIncrement() * 500L;
            return Observable.timer(delay, TimeUnit.MILLISECONDS);
        }
        // Rethrows the original error when it is not retryable or the limit is reached.
        return Observable.error(throwable);
    }
}
