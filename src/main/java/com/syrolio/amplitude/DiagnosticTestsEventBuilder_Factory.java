/*
 * Dagger Factory for DiagnosticTestsEventBuilder with no injected inputs: get goes through
 * newInstance, and create gives back one shared factory held in InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiagnosticTestsEventBuilder_Factory implements Factory<DiagnosticTestsEventBuilder>
{
  public static DiagnosticTestsEventBuilder_Factory create()
  {
    return DiagnosticTestsEventBuilder_Factory.InstanceHolder.getInstance();
  }

  /**
   * Each call runs the no-argument constructor, so builders are never shared between callers.
   */
  public static DiagnosticTestsEventBuilder newInstance()
  {
    return new DiagnosticTestsEventBuilder();
  }

  @Override
  public DiagnosticTestsEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    /**
     * Created when InstanceHolder is first initialised, such as on the first create call.
     */
    private static final DiagnosticTestsEventBuilder_Factory INSTANCE = new DiagnosticTestsEventBuilder_Factory();

    public static DiagnosticTestsEventBuilder_Factory getInstance()
    {
      return DiagnosticTestsEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
