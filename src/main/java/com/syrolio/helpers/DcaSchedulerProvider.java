package com.syrolio.helpers;

import javax.inject.Inject;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's schedulers: the Android main thread for ui and RxJava's shared pools for the rest.
 */
public class DcaSchedulerProvider implements SchedulerProvider {

    @Inject
    public DcaSchedulerProvider() {
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler single() {
        return Schedulers.single();
    }
}
