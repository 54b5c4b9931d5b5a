/*
 * Builds ConsultationViewModel instances from twelve injected providers. The constructor or create
 * stores the providers, and each get call pulls one value from every provider and hands them to
 * newInstance, which calls the view model constructor directly. newInstance can also be called on
 * its own when the dependencies are already at hand. The class keeps no instance of its own, so
 * each get yields a newly constructed view model, and any reuse within the recorded activity scope
 * is not done here.
 */
package com.syrolio.viewmodels.vidyo;

import com.syrolio.base.data.ConsultationApiRepository;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.ConfigurationManagerContract;
import com.syrolio.sharedpreferences.consultations.ConsultationsSharedPreferencesContract;
import com.syrolio.util.CoroutineContextProvider;
import com.syrolio.util.MutableLiveDataFactory;
import com.syrolio.video.VideoControllerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

/**
 * These metadata annotations record the activity scope and the absence of qualifiers. They play no
 * part in how get builds the view model.
 */
@ScopeMetadata("com.syrolio.dagger.dependency.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class ConsultationViewModel_Factory implements Factory<ConsultationViewModel> {
    /**
     * Four providers share the type AtomicBoolean, so the compiler cannot catch them being
     * swapped. They are told apart only by their position in the constructor, create and
     * newInstance parameter lists, which must keep the order finishing, camera off, microphone
     * muted, camera cycled.
     */
    private final Provider<AtomicBoolean> isCameraCycledProvider;
    private final Provider<AtomicBoolean> isCameraOffProvider;
    private final Provider<AtomicBoolean> isFinishingProvider;
    private final Provider<AtomicBoolean> isMicrophoneMutedProvider;
    private final Provider<ConsultationApiRepository> consultationApiRepositoryProvider;
    private final Provider<ConfigurationManagerContract> configManagerProvider;
    private final Provider<CompositeDisposable> disposablesProvider;
    private final Provider<MutableLiveDataFactory> factoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConsultationsSharedPreferencesContract> sharedPrefsProvider;
    private final Provider<VideoControllerFactory> videoControllerFactoryProvider;
    private final Provider<CoroutineContextProvider> coroutineContextProvider;

    /**
     * Parameters arrive in the view model's constructor order, not the field declaration order
     * above. When adding a dependency, keep the two lists matched by name, because a mismatch
     * among the same-typed providers would still compile.
     */
    public ConsultationViewModel_Factory(Provider<VideoControllerFactory> videoControllerFactoryProvider, Provider<ConfigurationManagerContract> configManagerProvider, Provider<MutableLiveDataFactory> factoryProvider, Provider<AtomicBoolean> isFinishingProvider, Provider<AtomicBoolean> isCameraOffProvider, Provider<AtomicBoolean> isMicrophoneMutedProvider, Provider<AtomicBoolean> isCameraCycledProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider, Provider<CoroutineContextProvider> coroutineContextProvider, Provider<ConsultationApiRepository> consultationApiRepositoryProvider, Provider<ConsultationsSharedPreferencesContract> sharedPrefsProvider) {
        this.videoControllerFactoryProvider = videoControllerFactoryProvider;
        this.configManagerProvider = configManagerProvider;
        this.factoryProvider = factoryProvider;
        this.isFinishingProvider = isFinishingProvider;
        this.isCameraOffProvider = isCameraOffProvider;
        this.isMicrophoneMutedProvider = isMicrophoneMutedProvider;
        this.isCameraCycledProvider = isCameraCycledProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.consultationApiRepositoryProvider = consultationApiRepositoryProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public ConsultationViewModel get() {
        // Each provider is asked once per call, in parameter order. A provider that returns a
        // fresh object each time therefore gives every view model its own flags and
        // CompositeDisposable.
        return newInstance(videoControllerFactoryProvider.get(), configManagerProvider.get(), factoryProvider.get(), isFinishingProvider.get(), isCameraOffProvider.get(), isMicrophoneMutedProvider.get(), isCameraCycledProvider.get(), schedulerProvider.get(), disposablesProvider.get(), coroutineContextProvider.get(), consultationApiRepositoryProvider.get(), sharedPrefsProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static ConsultationViewModel_Factory create(Provider<VideoControllerFactory> videoControllerFactoryProvider, Provider<ConfigurationManagerContract> configManagerProvider, Provider<MutableLiveDataFactory> factoryProvider, Provider<AtomicBoolean> isFinishingProvider, Provider<AtomicBoolean> isCameraOffProvider, Provider<AtomicBoolean> isMicrophoneMutedProvider, Provider<AtomicBoolean> isCameraCycledProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider, Provider<CoroutineContextProvider> coroutineContextProvider, Provider<ConsultationApiRepository> consultationApiRepositoryProvider, Provider<ConsultationsSharedPreferencesContract> sharedPrefsProvider) {
        return new ConsultationViewModel_Factory(videoControllerFactoryProvider, configManagerProvider, factoryProvider, isFinishingProvider, isCameraOffProvider, isMicrophoneMutedProvider, isCameraCycledProvider, schedulerProvider, disposablesProvider, coroutineContextProvider, consultationApiRepositoryProvider, sharedPrefsProvider);
    }

    /**
     * Passes its arguments straight to the ConsultationViewModel constructor in the same order. It
     * does no null checks, so a null dependency reaches the view model unchanged.
     */
    public static ConsultationViewModel newInstance(VideoControllerFactory videoControllerFactory, ConfigurationManagerContract configurationManager, MutableLiveDataFactory liveDataFactory, AtomicBoolean isFinishing, AtomicBoolean isCameraOff, AtomicBoolean isMicrophoneMuted, AtomicBoolean isCameraCycled, SchedulerProvider schedulerProvider, CompositeDisposable disposables, CoroutineContextProvider coroutineContextProvider, ConsultationApiRepository consultationApiRepository, ConsultationsSharedPreferencesContract sharedPreferences) {
        return new ConsultationViewModel(videoControllerFactory, configurationManager, liveDataFactory, isFinishing, isCameraOff, isMicrophoneMuted, isCameraCycled, schedulerProvider, disposables, coroutineContextProvider, consultationApiRepository, sharedPreferences);
    }
}
