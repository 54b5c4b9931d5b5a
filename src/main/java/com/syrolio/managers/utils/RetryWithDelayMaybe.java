/*
 * Builds the retry signal for a Flowable error stream. apply maps each error through
 * MultiCaseFunction code 0 into retryOnError. retryOnError returns either a timer, whose emission
 * triggers a resubscribe, or the error itself, which ends retrying. shouldRetry and the shared
 * retryCount come from the RetryWithDelay base class, and the count persists across errors for the
 * life of this instance.
 */
package com.syrolio.managers.utils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public final class RetryWithDelayMaybe extends RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {

    // Passes checked exceptions on unchecked, as the flatMap callback cannot declare them.
    public static Publisher retryOnError(RetryWithDelayMaybe retry, Throwable throwable) {
        try {
            return retry.delayedRetry(throwable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private Publisher<?> delayedRetry(Throwable throwable) throws Exception {
        // Allows at most five retries, with the delay growing by 500 ms each time. The retry count
        // steps 0→4, giving waits of 0, 500, 1000, 1500 and 2000 ms; when the count reaches 5 the
        // sixth error is emitted unchanged.
        if (!this.shouldRetry(throwable) || this.retryCount.get() >= 5) {
            return Flowable.error(throwable);
        }
        // getAndIncrement reads the old count for the delay and bumps it in one atomic step, so
        // the first retry waits 0 ms.
        return Flowable.timer((long)this.retryCount.getAndIncrement() * 500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Publisher<?> apply(Flowable<? extends Throwable> flowable) {
        return flowable.flatMap(new MultiCaseFunction(this, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
