package com.syrolio.helpers;

import io.reactivex.Scheduler;

/**
 * The RxJava schedulers the app subscribes and observes on, behind one type so they can be swapped.
 */
public interface SchedulerProvider {

    Scheduler ui();

    Scheduler io();

    Scheduler computation();

    Scheduler single();
}
