/*
 * Builds PrescriptionsReviewOrderViewModel instances for Dagger. It holds one Provider for each
 * constructor dependency, and on each get it asks every provider for a value and passes the
 * results, in constructor order, to newInstance. The static create and newInstance methods let
 * callers build either the factory or the view model without going through the other.
 */
package com.syrolio.viewmodels.prescriptions;

import android.content.Context;

import com.syrolio.amplitude.FinishedFulfillmentProcessServiceEventBuilder;
import com.syrolio.amplitude.PrescriptionsFulfilmentTrackingServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.PharmaciesManagerContract;
import com.syrolio.util.eventbus.RxEventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Every get call builds a new view model; whether the dependencies are shared or fresh depends on
 * how each provider is bound.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrescriptionsReviewOrderViewModel_Factory implements Factory<PrescriptionsReviewOrderViewModel> {
  /**
   * Providers are stored unresolved, so no dependency is created until get runs.
   */
  private final Provider<PharmaciesManagerContract> pharmaciesManagerProvider;

  private final Provider<TextViewHelperFacade> textViewHelperProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<AmplitudeManager> amplitudeManagerProvider;

  private final Provider<PrescriptionsFulfilmentTrackingServiceEventBuilder> prescriptionsFulfilmentEventBuilderProvider;

  private final Provider<FinishedFulfillmentProcessServiceEventBuilder> finishedFulfillmentProcessEventBuilderProvider;

  private final Provider<CountriesManagerContract> countriesManagerContractProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  /**
   * Parameter order mirrors the view model constructor, and create and newInstance keep that same
   * order, so any change to the constructor's signature must be made in all three.
   */
  public PrescriptionsReviewOrderViewModel_Factory(
      Provider<PharmaciesManagerContract> pharmaciesManagerProvider,
      Provider<TextViewHelperFacade> textViewHelperProvider, Provider<Context> appContextProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<PrescriptionsFulfilmentTrackingServiceEventBuilder> prescriptionsFulfilmentEventBuilderProvider,
      Provider<FinishedFulfillmentProcessServiceEventBuilder> finishedFulfillmentProcessEventBuilderProvider,
      Provider<CountriesManagerContract> countriesManagerContractProvider,
      Provider<RxEventBus> eventBusProvider, Provider<BrazeManager> brazeManagerProvider) {
    this.pharmaciesManagerProvider = pharmaciesManagerProvider;
    this.textViewHelperProvider = textViewHelperProvider;
    this.appContextProvider = appContextProvider;
    this.amplitudeManagerProvider = amplitudeManagerProvider;
    this.prescriptionsFulfilmentEventBuilderProvider = prescriptionsFulfilmentEventBuilderProvider;
    this.finishedFulfillmentProcessEventBuilderProvider = finishedFulfillmentProcessEventBuilderProvider;
    this.countriesManagerContractProvider = countriesManagerContractProvider;
    this.eventBusProvider = eventBusProvider;
    this.brazeManagerProvider = brazeManagerProvider;
  }

  @Override
  public PrescriptionsReviewOrderViewModel get() {
    // Resolves all nine providers from left to right on every call and then constructs the view
    // model. A provider that throws stops construction before any view model exists.
    return newInstance(pharmaciesManagerProvider.get(), textViewHelperProvider.get(), appContextProvider.get(), amplitudeManagerProvider.get(), prescriptionsFulfilmentEventBuilderProvider.get(), finishedFulfillmentProcessEventBuilderProvider.get(), countriesManagerContractProvider.get(), eventBusProvider.get(), brazeManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, so callers can obtain a factory from a set of providers
   * in one call.
   */
  public static PrescriptionsReviewOrderViewModel_Factory create(
      Provider<PharmaciesManagerContract> pharmaciesManagerProvider,
      Provider<TextViewHelperFacade> textViewHelperProvider, Provider<Context> appContextProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<PrescriptionsFulfilmentTrackingServiceEventBuilder> prescriptionsFulfilmentEventBuilderProvider,
      Provider<FinishedFulfillmentProcessServiceEventBuilder> finishedFulfillmentProcessEventBuilderProvider,
      Provider<CountriesManagerContract> countriesManagerContractProvider,
      Provider<RxEventBus> eventBusProvider, Provider<BrazeManager> brazeManagerProvider) {
    return new PrescriptionsReviewOrderViewModel_Factory(pharmaciesManagerProvider, textViewHelperProvider, appContextProvider, amplitudeManagerProvider, prescriptionsFulfilmentEventBuilderProvider, finishedFulfillmentProcessEventBuilderProvider, countriesManagerContractProvider, eventBusProvider, brazeManagerProvider);
  }

  /**
   * Direct construction from already resolved dependencies; get uses it, and callers holding plain
   * instances can use it without any providers.
   */
  public static PrescriptionsReviewOrderViewModel newInstance(
      PharmaciesManagerContract pharmaciesManager, TextViewHelperFacade textViewHelper,
      Context appContext, AmplitudeManager amplitudeManager,
      PrescriptionsFulfilmentTrackingServiceEventBuilder prescriptionsFulfilmentEventBuilder,
      FinishedFulfillmentProcessServiceEventBuilder finishedFulfillmentProcessEventBuilder,
      CountriesManagerContract countriesManagerContract, RxEventBus eventBus,
      BrazeManager brazeManager) {
    return new PrescriptionsReviewOrderViewModel(pharmaciesManager, textViewHelper, appContext, amplitudeManager, prescriptionsFulfilmentEventBuilder, finishedFulfillmentProcessEventBuilder, countriesManagerContract, eventBus, brazeManager);
  }
}
