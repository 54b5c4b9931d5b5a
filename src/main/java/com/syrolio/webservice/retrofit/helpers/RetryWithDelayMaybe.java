/*
 * Retry handler with the retryWhen signature for Flowable: each upstream error is mapped to a
 * timer, whose tick asks for a retry, or to an error that ends retrying. The counter belongs to
 * the instance, so reusing one instance shares the five-retry budget.
 */
package com.syrolio.webservice.retrofit.helpers;

import com.syrolio.webservice.exception.DcaNoConnectivityException;
import com.syrolio.webservice.utils.ServerUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

/**
 * Class provides Retry mechanism for any Flowable with an increasing delay and up to 5 retries;
 * fails immediately when there is no network connectivity.
 */
public final class RetryWithDelayMaybe extends RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {

    @Override
    public Publisher<?> apply(@NotNull Flowable<? extends Throwable> throwableFlowable) {
        return throwableFlowable
                .flatMap(this::computeRetry);
    }

    public static Publisher<?> retryAfterDelay(RetryWithDelayMaybe retry, Throwable throwable) {
        return retry.computeRetry(throwable);
    }

    @NotNull
    private Publisher<?> computeRetry(Throwable throwable) {
        // Checked first, so with no network even a retryable error ends as
        // DcaNoConnectivityException.
        if (!ServerUtils.getInstance().isNetworkAvailable()) {
            return Flowable.error(new DcaNoConnectivityException());
        }
        if (shouldRetry(throwable) && retryCount.get() < 5) {
            // Delay uses the count before incrementing: 0, 500, 1000, 1500 and 2000 ms for retries
            // one to five; a sixth error fails.
            long delay = retryCount.getAndIncrement() * 500L;
            return Flowable.timer(delay, TimeUnit.MILLISECONDS);
        }
        // Rethrows the original error when it is not retryable or the limit is reached.
        return Flowable.error(throwable);
    }
}
