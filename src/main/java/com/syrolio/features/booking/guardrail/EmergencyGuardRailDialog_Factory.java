/*
 * Builds EmergencyGuardRailDialog instances for Dagger: the factory keeps a provider of the
 * exit-click callback and, on each get, pulls a callback from it and hands it to the dialog
 * constructor through newInstance.
 */
package com.syrolio.features.booking.guardrail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmergencyGuardRailDialog_Factory implements Factory<EmergencyGuardRailDialog> {
  private final Provider<Function0<Unit>> onExitClickedProvider;

  public EmergencyGuardRailDialog_Factory(Provider<Function0<Unit>> onExitClickedProvider) {
    this.onExitClickedProvider = onExitClickedProvider;
  }

  @Override
  public EmergencyGuardRailDialog get() {
    // The provider is asked again on every call, so whether dialogs share one callback depends on
    // how that provider is scoped; this factory caches nothing.
    return newInstance(onExitClickedProvider.get());
  }

  public static EmergencyGuardRailDialog_Factory create(
      Provider<Function0<Unit>> onExitClickedProvider) {
    return new EmergencyGuardRailDialog_Factory(onExitClickedProvider);
  }

  public static EmergencyGuardRailDialog newInstance(Function0<Unit> onExitClicked) {
    return new EmergencyGuardRailDialog(onExitClicked);
  }
}
