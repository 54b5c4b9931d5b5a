/*
 * Provides VideoParticipantDisconnectedAmplitudeEventBuilder objects to Dagger via a single shared
 * factory whose get() returns a freshly constructed builder each time it is called.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoParticipantDisconnectedAmplitudeEventBuilder_Factory implements Factory<VideoParticipantDisconnectedAmplitudeEventBuilder> {
  @Override
  public VideoParticipantDisconnectedAmplitudeEventBuilder get() {
    return newInstance();
  }

  /**
   * Returns the holder's INSTANCE, which the JVM creates once, on the first call, without explicit
   * locking.
   */
  public static VideoParticipantDisconnectedAmplitudeEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Runs the no-argument constructor; get() relies on this for every builder it returns.
   */
  public static VideoParticipantDisconnectedAmplitudeEventBuilder newInstance() {
    return new VideoParticipantDisconnectedAmplitudeEventBuilder();
  }

  public static final class InstanceHolder {
    private static final VideoParticipantDisconnectedAmplitudeEventBuilder_Factory INSTANCE = new VideoParticipantDisconnectedAmplitudeEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
