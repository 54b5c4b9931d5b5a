/*
 * Sends one hub method call over a short-lived SignalR connection. Each send resolves the
 * connection controller and connects to the named hub with a null listener. From the connection
 * callback it invokes the method with the given arguments, then disconnects that hub, so every
 * send opens and closes its own connection.
 */
package com.syrolio.signalr;

import androidx.annotation.NonNull;

import com.syrolio.signalr.controller.SignalRConnectionController;

import javax.inject.Inject;
import javax.inject.Provider;

import microsoft.aspnet.signalr.client.hubs.HubProxy;

public class SignalRMessageSender {

  /**
   * The provider is kept instead of a controller, so a controller is looked up at each send.
   */
  private final Provider<SignalRConnectionController> signalRConnectionControllerProvider;
  /**
   * Hub method names meant for send's methodName argument.
   */
  public static final String HEART_RATE = "SendHeartRate";
  public static final String JOIN_ROOM = "PatientJoinedWaitingRoom";
  public static final String JOIN_VIDYO = "PatientJoined";

  @Inject
  public SignalRMessageSender(
      Provider<SignalRConnectionController> signalRConnectionControllerProvider) {
    this.signalRConnectionControllerProvider = signalRConnectionControllerProvider;
  }

  public void send(@NonNull String hubName, @NonNull String methodName, @NonNull Object... args) {
    SignalRConnectionController signalRConnectionController = signalRConnectionControllerProvider
        .get();
    signalRConnectionController.connectSignalR(hubName, null, (HubProxy hubProxy) -> {
      hubProxy.invoke(methodName, args);
      // Disconnect follows invoke inside the callback, so the hub is closed only after the call
      // has been issued on it.
      signalRConnectionController.disconnectSignalR(hubName);
    });
  }
}
