/*
 * Dagger Factory for PostAppointmentEventBuilder with nothing to inject: get forwards to
 * newInstance, and create returns one shared factory from InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PostAppointmentEventBuilder_Factory implements Factory<PostAppointmentEventBuilder> {

  @Override
  public PostAppointmentEventBuilder get() {
    return newInstance();
  }

  public static PostAppointmentEventBuilder_Factory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Runs the no-argument constructor, so every call, whether direct or through get, yields a new
   * builder.
   */
  public static PostAppointmentEventBuilder newInstance() {
    return new PostAppointmentEventBuilder();
  }

  public static final class InstanceHolder {
    /**
     * Created lazily along with the holder class.
     */
    private static final PostAppointmentEventBuilder_Factory INSTANCE = new PostAppointmentEventBuilder_Factory();

    public static PostAppointmentEventBuilder_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
