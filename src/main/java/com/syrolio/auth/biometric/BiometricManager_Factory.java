/*
 * Builds a BiometricManager from a FragmentActivity supplied through a Provider: get() pulls the
 * activity and hands it to newInstance, which calls the constructor directly. The empty scope
 * metadata marks the binding as unscoped, so each get() call builds a new manager.
 */
package com.syrolio.auth.biometric;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BiometricManager_Factory implements Factory<BiometricManager> {
  private final Provider<FragmentActivity> activityProvider;

  public BiometricManager_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BiometricManager get() {
    return newInstance(activityProvider.get());
  }

  public static BiometricManager_Factory create(Provider<FragmentActivity> activityProvider) {
    return new BiometricManager_Factory(activityProvider);
  }

  // Static entry point that needs no factory instance or provider when the caller already holds an
  // activity.
  public static BiometricManager newInstance(FragmentActivity activity) {
    return new BiometricManager(activity);
  }
}
