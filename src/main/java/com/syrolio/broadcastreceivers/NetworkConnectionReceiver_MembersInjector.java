/*
 * Fills NetworkConnectionReceiver's injected controller field. injectMembers takes a controller
 * from the provider on each call and stores it through the static helper. The helper writes the
 * field directly and can also be used when the caller already holds a controller.
 */
package com.syrolio.broadcastreceivers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NetworkConnectionReceiver_MembersInjector implements MembersInjector<NetworkConnectionReceiver> {
  private final Provider<NetworkConnectionController> networkConnectionControllerProvider;

  public NetworkConnectionReceiver_MembersInjector(
      Provider<NetworkConnectionController> networkConnectionControllerProvider) {
    this.networkConnectionControllerProvider = networkConnectionControllerProvider;
  }

  public static MembersInjector<NetworkConnectionReceiver> create(
      Provider<NetworkConnectionController> networkConnectionControllerProvider) {
    return new NetworkConnectionReceiver_MembersInjector(networkConnectionControllerProvider);
  }

  @Override
  public void injectMembers(NetworkConnectionReceiver instance) {
    injectNetworkConnectionController(instance, networkConnectionControllerProvider.get());
  }

  /**
   * The direct field assignment compiles only because this class shares the receiver's package and
   * the field is not private.
   */
  @InjectedFieldSignature("com.syrolio.broadcastreceivers.NetworkConnectionReceiver.networkConnectionController")
  public static void injectNetworkConnectionController(NetworkConnectionReceiver instance,
      NetworkConnectionController networkConnectionController) {
    instance.networkConnectionController = networkConnectionController;
  }
}
