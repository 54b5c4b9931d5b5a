/*
 * Fills the injected fields of a WhoCanYouBookForActivity from sixteen providers held since
 * construction. Each call to injectMembers takes one value from every provider. Fifteen of those
 * values go to the shared DaggerAppCompatActivity and base-activity setters, and the last goes to
 * the activity's own featureManager field. Constructor parameters, stored fields and injection
 * calls follow one fixed order, so adding a dependency means changing all of them together with
 * create.
 */
package com.syrolio.activities.appointment;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.base.BaseActivity_MembersInjector;
import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.features.featuretoggle.data.FeatureManager;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.AppointmentStateManager;
import com.syrolio.managers.CoBrandingManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.signalr.controller.SignalRMessageProcessor;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WhoCanYouBookForActivity_MembersInjector implements MembersInjector<WhoCanYouBookForActivity> {
    /**
     * Supplies the DispatchingAndroidInjector that dagger.android keeps on the activity. It is the
     * only provider written through the DaggerAppCompatActivity setter rather than a base-activity
     * one.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<LoaderManager> loaderManagerProvider;

    private final Provider<AppointmentStateManager> appointmentStateManagerProvider;

    /**
     * Named schedulerProvider although it is a Provider of SchedulerProvider; its get() returns
     * the SchedulerProvider instance handed to the base activity.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Whether each get() returns a fresh CompositeDisposable or a shared one depends on the
     * binding, not on this class; injectMembers stores whatever comes back.
     */
    private final Provider<CompositeDisposable> disposablesProvider;

    private final Provider<GlideWrapper> glideWrapperProvider;

    private final Provider<SignalrManager> signalrManagerProvider;

    private final Provider<CoBrandingManager> coBrandingManagerProvider;

    /**
     * Typed as the LoginManagerContract interface, so the base activity receives whichever
     * implementation the binding supplies.
     */
    private final Provider<LoginManagerContract> loginManagerProvider;

    private final Provider<RxEventBus> eventBusProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<SignalRMessageProcessor> signalRMessageProcessorProvider;

    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private final Provider<MarkdownFacade> markdownProvider;

    private final Provider<AmplitudeManager> amplitudeManagerProvider;

    /**
     * The only dependency that WhoCanYouBookForActivity declares itself rather than inheriting; it
     * is written by injectFeatureManager below.
     */
    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * Keeps the providers without calling them, so no dependency is obtained until injectMembers
     * runs.
     */
    public WhoCanYouBookForActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<LoaderManager> loaderManagerProvider,
            Provider<AppointmentStateManager> appointmentStateManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposablesProvider,
            Provider<GlideWrapper> glideWrapperProvider,
            Provider<SignalrManager> signalrManagerProvider,
            Provider<CoBrandingManager> coBrandingManagerProvider,
            Provider<LoginManagerContract> loginManagerProvider,
            Provider<RxEventBus> eventBusProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<MarkdownFacade> markdownProvider,
            Provider<AmplitudeManager> amplitudeManagerProvider,
            Provider<FeatureManager> featureManagerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.loaderManagerProvider = loaderManagerProvider;
        this.appointmentStateManagerProvider = appointmentStateManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
        this.glideWrapperProvider = glideWrapperProvider;
        this.signalrManagerProvider = signalrManagerProvider;
        this.coBrandingManagerProvider = coBrandingManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.signalRMessageProcessorProvider = signalRMessageProcessorProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.markdownProvider = markdownProvider;
        this.amplitudeManagerProvider = amplitudeManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Static factory taking the same sixteen providers in the same order as the constructor; it
     * adds nothing beyond returning the injector as a MembersInjector.
     */
    public static MembersInjector<WhoCanYouBookForActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<LoaderManager> loaderManagerProvider,
            Provider<AppointmentStateManager> appointmentStateManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposablesProvider,
            Provider<GlideWrapper> glideWrapperProvider,
            Provider<SignalrManager> signalrManagerProvider,
            Provider<CoBrandingManager> coBrandingManagerProvider,
            Provider<LoginManagerContract> loginManagerProvider,
            Provider<RxEventBus> eventBusProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<MarkdownFacade> markdownProvider,
            Provider<AmplitudeManager> amplitudeManagerProvider,
            Provider<FeatureManager> featureManagerProvider) {
        return new WhoCanYouBookForActivity_MembersInjector(androidInjectorProvider, loaderManagerProvider, appointmentStateManagerProvider, schedulerProvider, disposablesProvider, glideWrapperProvider, signalrManagerProvider, coBrandingManagerProvider, loginManagerProvider, eventBusProvider, viewModelFactoryProvider, signalRMessageProcessorProvider, localBroadcastManagerProvider, markdownProvider, amplitudeManagerProvider, featureManagerProvider);
    }

    /**
     * Calls get() on every provider each time it runs, so injecting the same activity twice may
     * store new instances, depending on each binding's scope.
     */
    @Override
    public void injectMembers(WhoCanYouBookForActivity instance) {
        // Fields are set from the top of the class hierarchy down: DaggerAppCompatActivity's
        // android injector first, then the BaseActivity fields, and the activity's own
        // featureManager last.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseActivity_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
        BaseActivity_MembersInjector.injectAppointmentStateManager(instance, appointmentStateManagerProvider.get());
        BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
        BaseActivity_MembersInjector.injectDisposables(instance, disposablesProvider.get());
        BaseActivity_MembersInjector.injectGlideWrapper(instance, glideWrapperProvider.get());
        BaseActivity_MembersInjector.injectSignalrManager(instance, signalrManagerProvider.get());
        BaseActivity_MembersInjector.injectCoBrandingManager(instance, coBrandingManagerProvider.get());
        BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BaseActivity_MembersInjector.injectSignalRMessageProcessor(instance, signalRMessageProcessorProvider.get());
        BaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
        BaseActivity_MembersInjector.injectMarkdown(instance, markdownProvider.get());
        BaseActivity_MembersInjector.injectAmplitudeManager(instance, amplitudeManagerProvider.get());
        // Uses the static setter below instead of a base-activity injector because featureManager
        // is declared on WhoCanYouBookForActivity itself.
        injectFeatureManager(instance, featureManagerProvider.get());
    }

    /**
     * The annotation records the fully qualified field this setter writes, and the method can be
     * called directly to set that field without a provider.
     */
    @InjectedFieldSignature("com.syrolio.activities.appointment.WhoCanYouBookForActivity.featureManager")
    public static void injectFeatureManager(WhoCanYouBookForActivity instance, FeatureManager featureManager) {
        // Assigns the field directly, so featureManager must not be private and must be visible
        // from this package; a null argument is stored as it is.
        instance.featureManager = featureManager;
    }
}
