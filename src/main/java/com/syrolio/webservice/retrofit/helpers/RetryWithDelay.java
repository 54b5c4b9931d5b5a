package com.syrolio.webservice.retrofit.helpers;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;

/**
 * Shared state of the increasing-delay retry functions: the number of retries made so far and
 * which errors are worth retrying.
 */
public abstract class RetryWithDelay {

    protected final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Network failures and server-side (5xx) answers are retried; client errors are not.
     */
    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code() >= 500;
        }
        return throwable instanceof IOException;
    }
}
