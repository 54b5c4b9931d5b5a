/*
 * Binds the scheduler and threading interfaces to their implementations, so code can take
 * SchedulerProvider or Threading and receive DcaSchedulerProvider or CoroutineThreading.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.helpers.CoroutineThreading;
import com.syrolio.helpers.DcaSchedulerProvider;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.helpers.Threading;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SchedulerModule {

    @Binds
    abstract SchedulerProvider bindSchedulerProvider(DcaSchedulerProvider schedulerProvider);

    @Binds
    abstract Threading bindThreading(CoroutineThreading threading);
}
