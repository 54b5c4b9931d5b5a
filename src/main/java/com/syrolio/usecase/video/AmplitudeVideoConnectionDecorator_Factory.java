/*
 * Dagger factory for AmplitudeVideoConnectionDecorator, which takes an Amplitude manager, builders
 * for participant-joined, participant-disconnected and connection-error events, a SignalR message
 * sender and the Rx event bus. The six providers are stored through the constructor or the static
 * create method. get resolves each provider and passes the results to newInstance, which calls the
 * decorator constructor. newInstance can also be called directly with ready objects, skipping the
 * providers.
 */
package com.syrolio.usecase.video;

import com.syrolio.amplitude.VideoConnectionErrorServiceEventBuilder;
import com.syrolio.amplitude.VideoParticipantDisconnectedServiceEventBuilder;
import com.syrolio.amplitude.VideoParticipantJoinedServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.signalr.SignalRMessageSender;
import com.syrolio.util.eventbus.RxEventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AmplitudeVideoConnectionDecorator_Factory implements Factory<AmplitudeVideoConnectionDecorator> {
  /**
   * All six fields hold providers rather than instances, so nothing is resolved until get is
   * called.
   */
  private final Provider<AmplitudeManager> amplitudeManagerProvider;

  private final Provider<VideoParticipantJoinedServiceEventBuilder> joinEventBuilderProvider;

  private final Provider<VideoParticipantDisconnectedServiceEventBuilder> disconnectedEventBuilderProvider;

  private final Provider<VideoConnectionErrorServiceEventBuilder> connectionErrorEventBuilderProvider;

  private final Provider<SignalRMessageSender> signalRMessageSenderProvider;

  private final Provider<RxEventBus> eventBusProvider;

  public AmplitudeVideoConnectionDecorator_Factory(
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<VideoParticipantJoinedServiceEventBuilder> joinEventBuilderProvider,
      Provider<VideoParticipantDisconnectedServiceEventBuilder> disconnectedEventBuilderProvider,
      Provider<VideoConnectionErrorServiceEventBuilder> connectionErrorEventBuilderProvider,
      Provider<SignalRMessageSender> signalRMessageSenderProvider,
      Provider<RxEventBus> eventBusProvider) {
    this.amplitudeManagerProvider = amplitudeManagerProvider;
    this.joinEventBuilderProvider = joinEventBuilderProvider;
    this.disconnectedEventBuilderProvider = disconnectedEventBuilderProvider;
    this.connectionErrorEventBuilderProvider = connectionErrorEventBuilderProvider;
    this.signalRMessageSenderProvider = signalRMessageSenderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AmplitudeVideoConnectionDecorator get() {
    // Providers are queried left to right, in the order of the decorator constructor's parameters.
    // Each call builds a new decorator, though the dependencies it receives may be shared if their
    // providers return the same object.
    return newInstance(amplitudeManagerProvider.get(), joinEventBuilderProvider.get(), disconnectedEventBuilderProvider.get(), connectionErrorEventBuilderProvider.get(), signalRMessageSenderProvider.get(), eventBusProvider.get());
  }

  public static AmplitudeVideoConnectionDecorator_Factory create(
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<VideoParticipantJoinedServiceEventBuilder> joinEventBuilderProvider,
      Provider<VideoParticipantDisconnectedServiceEventBuilder> disconnectedEventBuilderProvider,
      Provider<VideoConnectionErrorServiceEventBuilder> connectionErrorEventBuilderProvider,
      Provider<SignalRMessageSender> signalRMessageSenderProvider,
      Provider<RxEventBus> eventBusProvider) {
    // Passes the providers through unchanged; none of them is queried here.
    return new AmplitudeVideoConnectionDecorator_Factory(amplitudeManagerProvider, joinEventBuilderProvider, disconnectedEventBuilderProvider, connectionErrorEventBuilderProvider, signalRMessageSenderProvider, eventBusProvider);
  }

  public static AmplitudeVideoConnectionDecorator newInstance(AmplitudeManager amplitudeManager,
      VideoParticipantJoinedServiceEventBuilder joinEventBuilder,
      VideoParticipantDisconnectedServiceEventBuilder disconnectedEventBuilder,
      VideoConnectionErrorServiceEventBuilder connectionErrorEventBuilder,
      SignalRMessageSender signalRMessageSender, RxEventBus eventBus) {
    // Arguments go to the constructor in the same order; the three event builders have different
    // types, so swapping any two of them would not compile.
    return new AmplitudeVideoConnectionDecorator(amplitudeManager, joinEventBuilder, disconnectedEventBuilder, connectionErrorEventBuilder, signalRMessageSender, eventBus);
  }
}
