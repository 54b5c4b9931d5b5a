/*
 * Dagger Factory that gives out SignUpEventBuilder objects, a new one for each get() call, through
 * the shared factory returned by create().
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignUpEventBuilder_Factory implements Factory<SignUpEventBuilder> {
  @Override
  public SignUpEventBuilder get() {
    return newInstance();
  }

  /**
   * Always returns the same object, created the first time InstanceHolder is touched.
   */
  public static SignUpEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignUpEventBuilder newInstance() {
    return new SignUpEventBuilder();
  }

  public static final class InstanceHolder {
    private static final SignUpEventBuilder_Factory INSTANCE = new SignUpEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
