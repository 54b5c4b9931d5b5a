/*
 * Builds UploadFileGuardRailDialog instances for Dagger from two callback providers, one for
 * continue and one for back; get resolves both and passes them to the dialog constructor through
 * newInstance.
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
public final class UploadFileGuardRailDialog_Factory implements Factory<UploadFileGuardRailDialog> {
  private final Provider<Function0<Unit>> onContinueClickedProvider;

  private final Provider<Function0<Unit>> onBackClickedProvider;

  public UploadFileGuardRailDialog_Factory(Provider<Function0<Unit>> onContinueClickedProvider,
      Provider<Function0<Unit>> onBackClickedProvider) {
    this.onContinueClickedProvider = onContinueClickedProvider;
    this.onBackClickedProvider = onBackClickedProvider;
  }

  @Override
  public UploadFileGuardRailDialog get() {
    // Argument order matters here: both parameters have the same type Function0<Unit>, so swapping
    // them would still compile but wire the continue action to back and the back action to
    // continue.
    return newInstance(onContinueClickedProvider.get(), onBackClickedProvider.get());
  }

  public static UploadFileGuardRailDialog_Factory create(
      Provider<Function0<Unit>> onContinueClickedProvider,
      Provider<Function0<Unit>> onBackClickedProvider) {
    return new UploadFileGuardRailDialog_Factory(onContinueClickedProvider, onBackClickedProvider);
  }

  // Static so that callers already holding both callbacks can build the dialog without going
  // through providers.
  public static UploadFileGuardRailDialog newInstance(Function0<Unit> onContinueClicked,
      Function0<Unit> onBackClicked) {
    return new UploadFileGuardRailDialog(onContinueClicked, onBackClicked);
  }
}
