/*
 * Dagger factory that builds a SecuritySharedPreferences around a SharedPreferences, whose
 * dependency carries a javax.inject.Named qualifier. get() asks the provider for a value on each
 * call and passes it to newInstance, so every call returns a new wrapper and the factory keeps no
 * instance of its own.
 */
package com.syrolio.sharedpreferences.security;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata(
    "javax.inject.Named"
)
@ScopeMetadata
public final class SecuritySharedPreferences_Factory implements Factory<SecuritySharedPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SecuritySharedPreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SecuritySharedPreferences get() {
    // The provider is read here rather than in the constructor, so the SharedPreferences is
    // resolved only when an instance is requested.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SecuritySharedPreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SecuritySharedPreferences_Factory(sharedPreferencesProvider);
  }

  public static SecuritySharedPreferences newInstance(SharedPreferences sharedPreferences) {
    return new SecuritySharedPreferences(sharedPreferences);
  }
}
