package com.syrolio.managers.utils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;

/**
 * Shared state of the increasing-delay retry functions: the retries made so far and which errors
 * are worth another try.
 */
public abstract class RetryWithDelay {

    protected final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Network failures and server errors (5xx) are retried; other errors are not.
     */
    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code() >= 500;
        }
        return throwable instanceof IOException;
    }
}
