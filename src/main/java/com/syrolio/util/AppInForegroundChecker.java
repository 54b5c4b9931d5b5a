package com.syrolio.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Tells whether one of the app's screens is visible.
 */
public class AppInForegroundChecker {

    @Inject
    public AppInForegroundChecker() {
    }

    /**
     * Emits once, read on the main thread, whether the app process is at least started.
     */
    public Single<Boolean> isAppInForeground() {
        return Single.fromCallable(() -> ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                        .isAtLeast(Lifecycle.State.STARTED))
                .subscribeOn(AndroidSchedulers.mainThread());
    }
}
