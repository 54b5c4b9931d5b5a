/*
 * Lets Dagger build VideoConnectionErrorAmplitudeEventBuilder objects: create() returns the one
 * factory kept in InstanceHolder, and get() delegates to newInstance(), which constructs a new
 * builder every time.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoConnectionErrorAmplitudeEventBuilder_Factory implements Factory<VideoConnectionErrorAmplitudeEventBuilder> {
  @Override
  public VideoConnectionErrorAmplitudeEventBuilder get() {
    return newInstance();
  }

  public static VideoConnectionErrorAmplitudeEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Also usable directly without the factory, since the builder's constructor needs no arguments.
   */
  public static VideoConnectionErrorAmplitudeEventBuilder newInstance() {
    return new VideoConnectionErrorAmplitudeEventBuilder();
  }

  public static final class InstanceHolder {
    /**
     * Initialised lazily, on the first access from create().
     */
    private static final VideoConnectionErrorAmplitudeEventBuilder_Factory INSTANCE = new VideoConnectionErrorAmplitudeEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
