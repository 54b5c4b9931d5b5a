/*
 * Dagger Factory for DisplayedReviewOrderEventBuilder. With nothing to inject, it builds each
 * builder through newInstance, and create returns one factory stored in InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DisplayedReviewOrderEventBuilder_Factory implements Factory<DisplayedReviewOrderEventBuilder>
{
  /**
   * Returns the same factory on every call, so callers may compare or keep it.
   */
  public static DisplayedReviewOrderEventBuilder_Factory create()
  {
    return DisplayedReviewOrderEventBuilder_Factory.InstanceHolder.getInstance();
  }

  public static DisplayedReviewOrderEventBuilder newInstance()
  {
    return new DisplayedReviewOrderEventBuilder();
  }

  /**
   * Forwards to newInstance, so every get yields a distinct builder.
   */
  @Override
  public DisplayedReviewOrderEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    private static final DisplayedReviewOrderEventBuilder_Factory INSTANCE = new DisplayedReviewOrderEventBuilder_Factory();

    public static DisplayedReviewOrderEventBuilder_Factory getInstance()
    {
      return DisplayedReviewOrderEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
