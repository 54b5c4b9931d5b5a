package com.syrolio.webservice.retrofit.helpers;

import android.accounts.NetworkErrorException;

import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.utils.ServerUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

/**
 * Retry functional interfaces and helpers
 */
public final class Retry {

    private static final long LINEAR_DELAY = 1000L;


    @NotNull
    public static Function<Flowable<? extends Throwable>, Publisher<?>> linearDelay() {
        // Each error waits 1000 ms before resubscribing, up to five times.
        return Retry::applyRetryLimit;
    }

    /**
     * Returns a function that retries for Observable with new incremental delay at each attempt, Default MIN_DELAY is 500 ms, and DEFAULT_RETRIES is 5.
     *
     * @return function with valid retry mechanism.
     */
    @NotNull
    public static Function<? super Observable<? extends Throwable>, ObservableSource<?>> increasingDelay() {
        return new RetryWithDelayObservable();
    }

    @NotNull
    public static Function<Flowable<? extends Throwable>, Publisher<?>> increasingDelayForMaybe() {
        return new RetryWithDelayMaybe();
    }


    /**
     * Retries up to 5 times with a linear delay of 1 second between retry attempts.
     */
    @NotNull
    @SuppressWarnings("unchecked")
    private static Publisher<?> applyRetryLimit(@NotNull Flowable<? extends Throwable> throwableFlowable) {
        // The handler emits at most five delayed retry signals and then fails with a DcaException
        // carrying an empty message, which ends the retries.
        return throwableFlowable
                .flatMap(Retry::delayRetryIfConnected)
                .take(5)
                .concatWith(Flowable.error(Retry::createDcaException));
    }

    /**
     * Function to attempt retrying only if connected to Network
     */
    @NotNull
    private static Publisher<?> delayRetryIfConnected(@NotNull Throwable throwable) {
        // When offline, this fails at once with NetworkErrorException, and flatMap passes that on
        // without waiting or retrying.
        return ServerUtils.getInstance().isNetworkAvailable()
                ? Flowable.just(throwable).delay(LINEAR_DELAY, TimeUnit.MILLISECONDS)
                : Flowable.error(new NetworkErrorException());
    }

    /**
     * Creates the exception emitted once the retries are exhausted.
     */
    @NotNull
    static Throwable createDcaException() {
        return new DcaException("");
    }

    /**
     * Retries once; afterwards authorizes through the callback before signalling a retry.
     */
    public static Function<Flowable<? extends Throwable>, Publisher<?>> retryOnceAndCallForMaybe(TokenCallback tokenCallback) {
        return new Function<Flowable<? extends Throwable>, Publisher<?>>() {
            AtomicInteger retries = new AtomicInteger(0);
            @Override
            public Publisher<?> apply(Flowable<? extends Throwable> flowable) throws Exception {
                return flowable.flatMap(throwable -> {
                    // The counter lives in the returned function and is shared by every use of it.
                    // Only the first error retries without authorizing; a third error ends the retries.
                    int attempt = retries.getAndIncrement();
                    if (attempt < 1) {
                        return Flowable.<Throwable>just(throwable);
                    } else if (attempt > 1) {
                        return Flowable.<Throwable>error(throwable);
                    } else {
                        try {
                            // authorize runs once, before the second retry. A
                            // DcaException from it ends the retries with that exception.
                            tokenCallback.authorize();
                            return Flowable.<Throwable>just(throwable);
                        } catch (DcaException dcaException) {
                            return Flowable.error(dcaException);
                        }
                    }
                });
            }
        };
    }

    @FunctionalInterface
    public interface TokenCallback {
        void authorize() throws DcaException;
    }

    /**
     * Holds static helpers only and is never instantiated.
     */
    private Retry() {
    }
}
