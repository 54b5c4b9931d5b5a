/*
 * Hands VerificationEventBuilder objects to Dagger through a field-less Factory; get() makes a new
 * builder each call and create() returns a single shared factory.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationEventBuilder_Factory implements Factory<VerificationEventBuilder> {
  @Override
  public VerificationEventBuilder get() {
    return newInstance();
  }

  /**
   * Sharing one factory works because it keeps no state between get() calls.
   */
  public static VerificationEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerificationEventBuilder newInstance() {
    return new VerificationEventBuilder();
  }

  public static final class InstanceHolder {
    private static final VerificationEventBuilder_Factory INSTANCE = new VerificationEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
