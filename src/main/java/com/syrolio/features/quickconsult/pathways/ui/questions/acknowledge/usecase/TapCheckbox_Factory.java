/*
 * Gives Dagger a factory for TapCheckbox, which needs no dependencies, so one shared factory
 * object serves every request while each get() still builds a new TapCheckbox.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TapCheckbox_Factory implements Factory<TapCheckbox> {
  @Override
  public TapCheckbox get() {
    return newInstance();
  }

  public static TapCheckbox_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TapCheckbox newInstance() {
    return new TapCheckbox();
  }

  /**
   * The holder idiom defers creating the shared factory until create() first reads INSTANCE, and
   * the JVM's class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final TapCheckbox_Factory INSTANCE = new TapCheckbox_Factory();
  }
}
