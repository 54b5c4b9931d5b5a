/*
 * Fills the loginManager field of an existing PrescriptionsViewModel, either from its own provider
 * through injectMembers or with an explicit value through the static injectLoginManager, which the
 * factory also calls.
 */
package com.syrolio.viewmodels.prescriptions;

import com.syrolio.managers.LoginManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PrescriptionsViewModel_MembersInjector implements MembersInjector<PrescriptionsViewModel> {
  private final Provider<LoginManager> loginManagerProvider;

  public PrescriptionsViewModel_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<PrescriptionsViewModel> create(
      Provider<LoginManager> loginManagerProvider) {
    return new PrescriptionsViewModel_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(PrescriptionsViewModel instance) {
    injectLoginManager(instance, loginManagerProvider.get());
  }

  @InjectedFieldSignature("com.syrolio.viewmodels.prescriptions.PrescriptionsViewModel.loginManager")
  public static void injectLoginManager(PrescriptionsViewModel instance,
      LoginManager loginManager) {
    // Writes the field directly, so loginManager must stay non-private; every call overwrites any
    // earlier value.
    instance.loginManager = loginManager;
  }
}
