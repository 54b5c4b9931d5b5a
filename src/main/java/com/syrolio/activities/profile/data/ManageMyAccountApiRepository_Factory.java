/*
 * Builds ManageMyAccountApiRepository objects for Dagger: get() asks the stored provider for a
 * ManageMyAccountService and passes it to newInstance, which calls the repository constructor.
 * create() wraps a provider in a new factory, and newInstance serves callers that already hold a
 * service.
 */
package com.syrolio.activities.profile.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManageMyAccountApiRepository_Factory implements Factory<ManageMyAccountApiRepository> {
  private final Provider<ManageMyAccountService> manageMyAccountServiceProvider;

  public ManageMyAccountApiRepository_Factory(
      Provider<ManageMyAccountService> manageMyAccountServiceProvider) {
    this.manageMyAccountServiceProvider = manageMyAccountServiceProvider;
  }

  @Override
  public ManageMyAccountApiRepository get() {
    // The provider is queried again on every get(), so each call yields a new repository. Whether
    // the service is shared depends on that provider, because this factory declares no scope of
    // its own.
    return newInstance(manageMyAccountServiceProvider.get());
  }

  public static ManageMyAccountApiRepository_Factory create(
      Provider<ManageMyAccountService> manageMyAccountServiceProvider) {
    return new ManageMyAccountApiRepository_Factory(manageMyAccountServiceProvider);
  }

  public static ManageMyAccountApiRepository newInstance(
      ManageMyAccountService manageMyAccountService) {
    return new ManageMyAccountApiRepository(manageMyAccountService);
  }
}
