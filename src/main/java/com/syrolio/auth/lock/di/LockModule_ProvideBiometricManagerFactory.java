/*
 * Adapts LockModule's provideBiometricManager method to a Provider: get() fetches the activity and
 * passes it, with the module, to the static helper. The helper rejects a null result, so a module
 * method returning null fails at this point. The factory itself does not cache; the lock component
 * wraps it in DoubleCheck for that.
 */
package com.syrolio.auth.lock.di;

import androidx.fragment.app.FragmentActivity;

import com.syrolio.auth.biometric.BiometricManager;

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
public final class LockModule_ProvideBiometricManagerFactory implements Factory<BiometricManager> {
  private final LockModule module;

  private final Provider<FragmentActivity> activityProvider;

  public LockModule_ProvideBiometricManagerFactory(LockModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BiometricManager get() {
    // The activity is fetched anew on each call; in the lock component the provider is an
    // InstanceFactory, so it always yields the same activity.
    return provideBiometricManager(module, activityProvider.get());
  }

  public static LockModule_ProvideBiometricManagerFactory create(LockModule module,
      Provider<FragmentActivity> activityProvider) {
    return new LockModule_ProvideBiometricManagerFactory(module, activityProvider);
  }

  public static BiometricManager provideBiometricManager(LockModule instance,
      FragmentActivity activity) {
    // A null manager from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager(activity));
  }
}
