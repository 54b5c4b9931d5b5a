/*
 * Builds the LockViewModel from four use cases, two built over the key-store repository and two
 * over the user session store in the lock component. get() resolves each provider in argument
 * order, save-in-key-store, get-from-key-store, save-declined and get-if-declined, then passes the
 * module and all four values to provideViewModel. That helper forwards them to
 * LockModule.provideViewModel and rejects a null result. The factory holds only providers, so
 * nothing is built or cached until get() is called, and caching is left to the caller.
 */
package com.syrolio.auth.lock.di;

import com.syrolio.auth.lock.ui.model.LockViewModel;
import com.syrolio.domain.use_case.GetIfUserDeclinedToEnrollToBiometricsUseCase;
import com.syrolio.domain.use_case.GetValueFromKeyStoreUseCase;
import com.syrolio.domain.use_case.SaveInKeyStoreUseCase;
import com.syrolio.domain.use_case.SaveUserDeclinedToEnrollToBiometricsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.syrolio.auth.lock.di.LockScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LockModule_ProvideViewModelFactory implements Factory<LockViewModel> {
  private final LockModule module;

  private final Provider<SaveInKeyStoreUseCase> saveInKeyStoreUseCaseProvider;

  private final Provider<GetValueFromKeyStoreUseCase> getValueFromKeyStoreUseCaseProvider;

  private final Provider<SaveUserDeclinedToEnrollToBiometricsUseCase> saveUserDeclinedToEnrollToBiometricsUseCaseProvider;

  private final Provider<GetIfUserDeclinedToEnrollToBiometricsUseCase> getIfUserDeclinedToEnrollToBiometricsUseCaseProvider;

  // Stores the provider references as given; a null provider here fails only later, when get()
  // calls it.
  public LockModule_ProvideViewModelFactory(LockModule module,
      Provider<SaveInKeyStoreUseCase> saveInKeyStoreUseCaseProvider,
      Provider<GetValueFromKeyStoreUseCase> getValueFromKeyStoreUseCaseProvider,
      Provider<SaveUserDeclinedToEnrollToBiometricsUseCase> saveUserDeclinedToEnrollToBiometricsUseCaseProvider,
      Provider<GetIfUserDeclinedToEnrollToBiometricsUseCase> getIfUserDeclinedToEnrollToBiometricsUseCaseProvider) {
    this.module = module;
    this.saveInKeyStoreUseCaseProvider = saveInKeyStoreUseCaseProvider;
    this.getValueFromKeyStoreUseCaseProvider = getValueFromKeyStoreUseCaseProvider;
    this.saveUserDeclinedToEnrollToBiometricsUseCaseProvider = saveUserDeclinedToEnrollToBiometricsUseCaseProvider;
    this.getIfUserDeclinedToEnrollToBiometricsUseCaseProvider = getIfUserDeclinedToEnrollToBiometricsUseCaseProvider;
  }

  @Override
  public LockViewModel get() {
    // Java evaluates the four get() calls left to right, so if one throws, the later use cases are
    // not built. With DoubleCheck-wrapped providers, as in the lock component, repeated calls
    // return the same use case objects.
    return provideViewModel(module, saveInKeyStoreUseCaseProvider.get(), getValueFromKeyStoreUseCaseProvider.get(), saveUserDeclinedToEnrollToBiometricsUseCaseProvider.get(), getIfUserDeclinedToEnrollToBiometricsUseCaseProvider.get());
  }

  public static LockModule_ProvideViewModelFactory create(LockModule module,
      Provider<SaveInKeyStoreUseCase> saveInKeyStoreUseCaseProvider,
      Provider<GetValueFromKeyStoreUseCase> getValueFromKeyStoreUseCaseProvider,
      Provider<SaveUserDeclinedToEnrollToBiometricsUseCase> saveUserDeclinedToEnrollToBiometricsUseCaseProvider,
      Provider<GetIfUserDeclinedToEnrollToBiometricsUseCase> getIfUserDeclinedToEnrollToBiometricsUseCaseProvider) {
    return new LockModule_ProvideViewModelFactory(module, saveInKeyStoreUseCaseProvider, getValueFromKeyStoreUseCaseProvider, saveUserDeclinedToEnrollToBiometricsUseCaseProvider, getIfUserDeclinedToEnrollToBiometricsUseCaseProvider);
  }

  public static LockViewModel provideViewModel(LockModule instance,
      SaveInKeyStoreUseCase saveInKeyStoreUseCase,
      GetValueFromKeyStoreUseCase getValueFromKeyStoreUseCase,
      SaveUserDeclinedToEnrollToBiometricsUseCase saveUserDeclinedToEnrollToBiometricsUseCase,
      GetIfUserDeclinedToEnrollToBiometricsUseCase getIfUserDeclinedToEnrollToBiometricsUseCase) {
    // The arguments go to the module in the same order as its parameters, and a null view model
    // from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(saveInKeyStoreUseCase, getValueFromKeyStoreUseCase, saveUserDeclinedToEnrollToBiometricsUseCase, getIfUserDeclinedToEnrollToBiometricsUseCase));
  }
}
