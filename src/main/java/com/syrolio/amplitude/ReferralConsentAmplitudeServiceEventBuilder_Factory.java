/*
 * Provides ReferralConsentAmplitudeServiceEventBuilder objects through a field-less Dagger Factory
 * whose get() builds a fresh object each time via newInstance().
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReferralConsentAmplitudeServiceEventBuilder_Factory implements Factory<ReferralConsentAmplitudeServiceEventBuilder> {
  @Override
  public ReferralConsentAmplitudeServiceEventBuilder get() {
    return newInstance();
  }

  public static ReferralConsentAmplitudeServiceEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static so callers can construct the builder without a factory; the constructor takes no
   * arguments, so there are no dependencies to pass in.
   */
  public static ReferralConsentAmplitudeServiceEventBuilder newInstance() {
    return new ReferralConsentAmplitudeServiceEventBuilder();
  }

  public static final class InstanceHolder {
    private static final ReferralConsentAmplitudeServiceEventBuilder_Factory INSTANCE = new ReferralConsentAmplitudeServiceEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
