/*
 * Dagger Factory for FeedbackAmplitudeEventBuilder. The builder takes no constructor arguments, so
 * get just calls newInstance, and create reuses one factory from InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeedbackAmplitudeEventBuilder_Factory implements Factory<FeedbackAmplitudeEventBuilder>
{
  public static FeedbackAmplitudeEventBuilder_Factory create()
  {
    return FeedbackAmplitudeEventBuilder_Factory.InstanceHolder.getInstance();
  }

  public static FeedbackAmplitudeEventBuilder newInstance()
  {
    return new FeedbackAmplitudeEventBuilder();
  }

  /**
   * Creates a new builder on each call, since nothing is cached here.
   */
  @Override
  public FeedbackAmplitudeEventBuilder get()
  {
    return newInstance();
  }

  /**
   * Lazy holder: INSTANCE is built when this nested class is first initialised, which create
   * triggers through getInstance.
   */
  public static final class InstanceHolder
  {
    private static final FeedbackAmplitudeEventBuilder_Factory INSTANCE = new FeedbackAmplitudeEventBuilder_Factory();

    public static FeedbackAmplitudeEventBuilder_Factory getInstance()
    {
      return FeedbackAmplitudeEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
