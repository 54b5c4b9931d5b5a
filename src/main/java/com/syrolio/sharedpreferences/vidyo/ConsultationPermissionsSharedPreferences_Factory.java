/*
 * Dagger factory that builds a ConsultationPermissionsSharedPreferences from a SharedPreferences,
 * whose dependency carries a javax.inject.Named qualifier. The factory holds only the provider,
 * and get() resolves it and passes the result to newInstance, so each call returns a new wrapper.
 */
package com.syrolio.sharedpreferences.vidyo;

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
public final class ConsultationPermissionsSharedPreferences_Factory implements Factory<ConsultationPermissionsSharedPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ConsultationPermissionsSharedPreferences_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ConsultationPermissionsSharedPreferences get() {
    // The provider is read here and not in the constructor, so a new SharedPreferences value is
    // requested on each get().
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ConsultationPermissionsSharedPreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConsultationPermissionsSharedPreferences_Factory(sharedPreferencesProvider);
  }

  public static ConsultationPermissionsSharedPreferences newInstance(
      SharedPreferences sharedPreferences) {
    return new ConsultationPermissionsSharedPreferences(sharedPreferences);
  }
}
