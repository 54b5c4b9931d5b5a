/*
 * Handles SignalR connection errors by restarting SignalR through SignalrManager, first refreshing
 * the token if it is no longer valid. A shared AtomicInteger counts errors: the first ten each
 * attempt a restart, and later ones schedule a reset of the count after counterResetMillis.
 * SignalRConnectionController calls resetRetryCounter() when a start succeeds, which restores the
 * full retry budget.
 */
package com.syrolio.signalr.controller;

import android.text.format.DateUtils;

import androidx.annotation.VisibleForTesting;

import com.syrolio.signalr.SignalrManager;
import com.syrolio.webservice.managers.TokenManager;

import dagger.Lazy;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import microsoft.aspnet.signalr.client.ErrorCallback;

public class SignalRConnectionErrorListener implements ErrorCallback {

    static final int MAX_RETRIES = 10;
    private static final String TAG = "SignalRConnErrCallback";
    private final Lazy<SignalrManager> lazySignalrManager;
    private final Lazy<TokenManager> lazyTokenManager;
    private final AtomicInteger retryCounter;

    @VisibleForTesting
    long counterResetMillis = DateUtils.MINUTE_IN_MILLIS;

    @Inject
    public SignalRConnectionErrorListener(
            Lazy<SignalrManager> lazySignalrManager,
            Lazy<TokenManager> lazyTokenManager,
            AtomicInteger retryCounter
    ) {
        this.lazySignalrManager = lazySignalrManager;
        this.lazyTokenManager = lazyTokenManager;
        this.retryCounter = retryCounter;
    }

    @Override
    public void onError(Throwable throwable) {
        Objects.toString(throwable);

        // getAndIncrement returns the old value, so counts 0 through 9 trigger a restart. The
        // eleventh error sees 10 and takes the wait branch, and the counter keeps rising with each
        // further error.
        if (retryCounter.getAndIncrement() < MAX_RETRIES) { // try restarting
            TokenManager tokenManager = lazyTokenManager.get();

            if (!tokenManager.isTokenValid()) {
                try {
                    tokenManager.refreshAndStoreTokenOrAwaitRefreshSynchronously();
                } catch (Exception e) {
                    // A failed refresh skips the restart, but the error has already been counted.
                    return; // abort restart
                }
            }
            lazySignalrManager.get().restartSignalr();
        } else { // wait and reset
            // Each over-limit error creates its own executor. By default a
            // ScheduledThreadPoolExecutor still runs delayed tasks after shutdown(), so the reset
            // fires and then the thread ends.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(this::resetRetryCounter, counterResetMillis, TimeUnit.MILLISECONDS);
            executor.shutdown();

        }

    }

    public void resetRetryCounter() {
        retryCounter.set(0);
    }
}
