package com.syrolio.dagger.dependency.providers;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes an injector for each service in the build that dagger-android injects.
 */
@Module
public abstract class ServiceBindingModule {

    @ContributesAndroidInjector
    abstract com.syrolio.services.AudioPlayerService contributeAudioPlayerService();

    @ContributesAndroidInjector
    abstract com.syrolio.services.SignalRService contributeSignalRService();
}
