/*
 * Wires the lock screen's object graph: factory() returns a builder whose create() takes the host
 * activity and a DataComponent, and LockComponentImpl links per-binding factories into providers.
 * The key-store repository and user session store are fetched from the DataComponent, four use
 * cases are built over them, and the view model combines all four. The use cases, the view model
 * and the biometric manager are each wrapped in DoubleCheck, so each is built lazily on first
 * request and then reused for the life of that component; a new component yields new instances.
 */
package com.syrolio.auth.lock.di;

import androidx.fragment.app.FragmentActivity;

import com.syrolio.auth.biometric.BiometricManager;
import com.syrolio.auth.lock.ui.model.LockViewModel;
import com.syrolio.data.di.DataComponent;
import com.syrolio.datastore.keystore.KeyStoreRepository;
import com.syrolio.datastore.sharedPref.UserSessionStore;
import com.syrolio.domain.use_case.GetIfUserDeclinedToEnrollToBiometricsUseCase;
import com.syrolio.domain.use_case.GetValueFromKeyStoreUseCase;
import com.syrolio.domain.use_case.SaveInKeyStoreUseCase;
import com.syrolio.domain.use_case.SaveUserDeclinedToEnrollToBiometricsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerLockComponent {
  private DaggerLockComponent() {
  }

  public static LockComponent.Builder factory() {
    return new Factory();
  }

  public static final class Factory implements LockComponent.Builder {
    @SuppressWarnings("rawtypes")
    @Override
    public LockComponent create(FragmentActivity activity, DataComponent dataComponent) {
      // Both arguments are required: a null throws a NullPointerException here, before any
      // provider is built.
      Preconditions.checkNotNull(activity);
      Preconditions.checkNotNull(dataComponent);
      // A fresh LockModule is made on each create call, so two components never share a module
      // object.
      return new LockComponentImpl(new LockModule(), dataComponent, activity);
    }
  }

  public static final class LockComponentImpl implements LockComponent {
    private final LockComponentImpl lockComponentImpl = this;

    private Provider<KeyStoreRepository> keyStoreRepositoryProvider;

    private Provider<SaveInKeyStoreUseCase> provideSaveInKeyStoreUseCaseProvider;

    private Provider<GetValueFromKeyStoreUseCase> provideGetValueFromKeyStoreUseCaseProvider;

    private Provider<SaveUserDeclinedToEnrollToBiometricsUseCase> provideSaveUserDeclinedToEnrollToBiometricsUseCaseProvider;

    private Provider<UserSessionStore> userSessionStoreProvider;

    private Provider<GetIfUserDeclinedToEnrollToBiometricsUseCase> provideGetIfUserDeclinedToEnrollToBiometricsUseCaseProvider;

    private Provider<LockViewModel> provideViewModelProvider;

    private Provider<FragmentActivity> activityProvider;

    private Provider<BiometricManager> provideBiometricManagerProvider;

    private LockComponentImpl(LockModule lockModuleParam, DataComponent dataComponentParam,
        FragmentActivity activityParam) {
      initialize(lockModuleParam, dataComponentParam, activityParam);

    }
    @SuppressWarnings("unchecked")
    private void initialize(final LockModule lockModuleParam, final DataComponent dataComponentParam,
        final FragmentActivity activityParam) {
      // Order matters: each factory keeps the provider reference it is given at creation, so a
      // provider must be assigned before any line that passes it on. Moving this line below the
      // next would hand null to the key-store use case factories.
      this.keyStoreRepositoryProvider = new KeyStoreRepositoryProvider(dataComponentParam);
      this.provideSaveInKeyStoreUseCaseProvider = DoubleCheck.provider(LockModule_ProvideSaveInKeyStoreUseCaseFactory.create(lockModuleParam, keyStoreRepositoryProvider));
      this.provideGetValueFromKeyStoreUseCaseProvider = DoubleCheck.provider(LockModule_ProvideGetValueFromKeyStoreUseCaseFactory.create(lockModuleParam, keyStoreRepositoryProvider));
      // This provider does not cache, but both use cases that read it are cached, so the
      // DataComponent is asked for the store at most twice per component; the key-store repository
      // provider above follows the same pattern.
      this.userSessionStoreProvider = new UserSessionStoreProvider(dataComponentParam);
      this.provideSaveUserDeclinedToEnrollToBiometricsUseCaseProvider = DoubleCheck.provider(LockModule_ProvideSaveUserDeclinedToEnrollToBiometricsUseCaseFactory.create(lockModuleParam, userSessionStoreProvider));
      this.provideGetIfUserDeclinedToEnrollToBiometricsUseCaseProvider = DoubleCheck.provider(LockModule_ProvideGetIfUserDeclinedToEnrollToBiometricsUseCaseFactory.create(lockModuleParam, userSessionStoreProvider));
      // Created only after all four use-case providers exist. The first getViewModel call resolves
      // the four use cases, each cached, and then caches the view model.
      this.provideViewModelProvider = DoubleCheck.provider(LockModule_ProvideViewModelFactory.create(lockModuleParam, provideSaveInKeyStoreUseCaseProvider, provideGetValueFromKeyStoreUseCaseProvider, provideSaveUserDeclinedToEnrollToBiometricsUseCaseProvider, provideGetIfUserDeclinedToEnrollToBiometricsUseCaseProvider));
      // Wraps the activity given to create, so every lookup returns that same instance.
      this.activityProvider = InstanceFactory.create(activityParam);
      // The manager comes from the module's provide method through
      // LockModule_ProvideBiometricManagerFactory, not from BiometricManager_Factory, and is
      // cached like the view model.
      this.provideBiometricManagerProvider = DoubleCheck.provider(LockModule_ProvideBiometricManagerFactory.create(lockModuleParam, activityProvider));
    }

    @Override
    public LockViewModel getViewModel() {
      // Returns the same view model on every call to this component.
      return provideViewModelProvider.get();
    }

    @Override
    public BiometricManager getBiometricManager() {
      return provideBiometricManagerProvider.get();
    }

    public static final class UserSessionStoreProvider implements Provider<UserSessionStore> {
      private final DataComponent dataComponent;

      public UserSessionStoreProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public UserSessionStore get() {
        // A null from the DataComponent fails here with a NullPointerException, before it can
        // reach a use case factory. The lookup runs again on every get call because this provider
        // has no cache.
        return Preconditions.checkNotNullFromComponent(dataComponent.userSessionStore());
      }
    }

    public static final class KeyStoreRepositoryProvider implements Provider<KeyStoreRepository> {
      private final DataComponent dataComponent;

      public KeyStoreRepositoryProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public KeyStoreRepository get() {
        // Same rule as the session store provider: a null repository from the DataComponent throws
        // here, and each get asks the DataComponent again.
        return Preconditions.checkNotNullFromComponent(dataComponent.keyStoreRepository());
      }
    }
  }
}
