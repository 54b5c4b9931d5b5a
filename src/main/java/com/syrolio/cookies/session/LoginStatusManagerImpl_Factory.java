/*
 * Dagger factory for LoginStatusManagerImpl that takes SharedPreferences from a provider on each
 * get() and passes them to the constructor through newInstance. create() wraps the provider in a
 * factory, and newInstance serves callers that already hold the preferences object.
 */
package com.syrolio.cookies.session;

import android.content.SharedPreferences;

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
public final class LoginStatusManagerImpl_Factory implements Factory<LoginStatusManagerImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  public LoginStatusManagerImpl_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LoginStatusManagerImpl get() {
    // Each call builds a new manager, so one instance per app only holds if the caller keeps it.
    return newInstance(prefsProvider.get());
  }

  public static LoginStatusManagerImpl_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new LoginStatusManagerImpl_Factory(prefsProvider);
  }

  public static LoginStatusManagerImpl newInstance(SharedPreferences prefs) {
    return new LoginStatusManagerImpl(prefs);
  }
}
