/*
 * Dagger Factory for ReferralConsentAmplitudeTrackingServiceEventBuilder: create() returns one
 * process-wide factory held by InstanceHolder, and get() on it yields a new builder per call, so
 * separate injections never share a builder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReferralConsentAmplitudeTrackingServiceEventBuilder_Factory implements Factory<ReferralConsentAmplitudeTrackingServiceEventBuilder> {
  @Override
  public ReferralConsentAmplitudeTrackingServiceEventBuilder get() {
    return newInstance();
  }

  public static ReferralConsentAmplitudeTrackingServiceEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReferralConsentAmplitudeTrackingServiceEventBuilder newInstance() {
    return new ReferralConsentAmplitudeTrackingServiceEventBuilder();
  }

  public static final class InstanceHolder {
    /**
     * Java runs this initialiser when InstanceHolder is first used, and the class-loading rules
     * make that happen once even with concurrent callers.
     */
    private static final ReferralConsentAmplitudeTrackingServiceEventBuilder_Factory INSTANCE = new ReferralConsentAmplitudeTrackingServiceEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
