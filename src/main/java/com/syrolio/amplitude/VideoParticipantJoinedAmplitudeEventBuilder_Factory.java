/*
 * Dagger Factory for VideoParticipantJoinedAmplitudeEventBuilder: get() creates a new builder via
 * newInstance() on every call, and create() returns one lazily built factory shared by all
 * callers.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoParticipantJoinedAmplitudeEventBuilder_Factory implements Factory<VideoParticipantJoinedAmplitudeEventBuilder> {
  /**
   * Callers that need a single builder must keep the returned object themselves, since this method
   * never reuses one.
   */
  @Override
  public VideoParticipantJoinedAmplitudeEventBuilder get() {
    return newInstance();
  }

  public static VideoParticipantJoinedAmplitudeEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoParticipantJoinedAmplitudeEventBuilder newInstance() {
    return new VideoParticipantJoinedAmplitudeEventBuilder();
  }

  public static final class InstanceHolder {
    private static final VideoParticipantJoinedAmplitudeEventBuilder_Factory INSTANCE = new VideoParticipantJoinedAmplitudeEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
