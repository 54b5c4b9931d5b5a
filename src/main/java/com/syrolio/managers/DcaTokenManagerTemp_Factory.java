/*
 * Dagger factory that builds a DcaTokenManagerTemp from a provided Context: get() asks the Context
 * provider for a value and passes it to newInstance, and create() wraps a provider in a new
 * factory.
 */
package com.syrolio.managers;

import android.content.Context;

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
    "rawtypes"
})
public final class DcaTokenManagerTemp_Factory implements Factory<DcaTokenManagerTemp> {
  private final Provider<Context> appContextProvider;

  public DcaTokenManagerTemp_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DcaTokenManagerTemp get() {
    // Builds a fresh manager on every call and keeps no reference to earlier ones, so any sharing
    // has to come from whatever holds this factory.
    return newInstance(appContextProvider.get());
  }

  public static DcaTokenManagerTemp_Factory create(Provider<Context> appContextProvider) {
    return new DcaTokenManagerTemp_Factory(appContextProvider);
  }

  public static DcaTokenManagerTemp newInstance(Context appContext) {
    return new DcaTokenManagerTemp(appContext);
  }
}
