/*
 * Dagger factory that builds an AnalyticsManagerLC from three providers. The constructor only
 * stores the providers, and nothing is read from them until get runs. Each call to get then asks
 * every provider for its value and constructs a new AnalyticsManagerLC. Whether the three
 * dependencies are shared across calls depends on the providers' own scoping. create is the static
 * entry that wraps the providers, while newInstance skips providers and takes ready-made
 * dependencies directly.
 */
package com.syrolio.managers.analytics;

import com.syrolio.amplitude.AddDependentsServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.managers.LoginManagerContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsManagerLC_Factory implements Factory<AnalyticsManagerLC> {
    private final Provider<AmplitudeManager> amplitudeManagerProvider;

    private final Provider<AddDependentsServiceEventBuilder> addDependentsServiceEventBuilderProvider;

    private final Provider<LoginManagerContract> loginManagerProvider;

    public AnalyticsManagerLC_Factory(Provider<AmplitudeManager> amplitudeManagerProvider, Provider<AddDependentsServiceEventBuilder> addDependentsServiceEventBuilderProvider, Provider<LoginManagerContract> loginManagerProvider) {
        this.amplitudeManagerProvider = amplitudeManagerProvider;
        this.addDependentsServiceEventBuilderProvider = addDependentsServiceEventBuilderProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    public static AnalyticsManagerLC_Factory create(Provider<AmplitudeManager> amplitudeManagerProvider, Provider<AddDependentsServiceEventBuilder> addDependentsServiceEventBuilderProvider, Provider<LoginManagerContract> loginManagerProvider) {
        return new AnalyticsManagerLC_Factory(amplitudeManagerProvider, addDependentsServiceEventBuilderProvider, loginManagerProvider);
    }

    public static AnalyticsManagerLC newInstance(AmplitudeManager amplitudeManager, AddDependentsServiceEventBuilder addDependentsServiceEventBuilder, LoginManagerContract loginManager) {
        return new AnalyticsManagerLC(amplitudeManager, addDependentsServiceEventBuilder, loginManager);
    }

    @Override
    public AnalyticsManagerLC get() {
        // The provider values are passed in the constructor's parameter order: amplitude manager,
        // event builder, then login manager. Swapping two providers of different types fails to
        // compile, but the order must stay aligned with newInstance.
        return newInstance(this.amplitudeManagerProvider.get(), this.addDependentsServiceEventBuilderProvider.get(), this.loginManagerProvider.get());
    }
}
