package com.syrolio.dagger.dependency.providers;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes an injector for each receiver in the build that dagger-android injects.
 */
@Module
public abstract class BroadcastReceiverBindingModule {

    @ContributesAndroidInjector
    abstract com.syrolio.broadcastreceivers.NetworkConnectionReceiver contributeNetworkConnectionReceiver();
}
