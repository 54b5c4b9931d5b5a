/*
 * Callable whose result depends on the variant fixed at construction.
 */
package com.syrolio.webservice.retrofit.helpers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

/**
 * Callable that returns the value selected by {@code variant}.
 */
public final class SwitchingCallable implements Callable {

    public final int variant;

    public SwitchingCallable(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object call() {
        // Variant 0 returns the exception built by Retry.createDcaException; every other value
        // returns AndroidSchedulers.a().
        switch (variant) {
            case 0: return Retry.createDcaException();
            default: return AndroidSchedulers.a();
        }
    }

}
