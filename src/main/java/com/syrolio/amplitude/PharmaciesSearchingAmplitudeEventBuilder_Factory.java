/*
 * Dagger Factory for PharmaciesSearchingAmplitudeEventBuilder, which has no dependencies: get
 * returns newInstance, and create returns one factory stored in InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PharmaciesSearchingAmplitudeEventBuilder_Factory implements Factory<PharmaciesSearchingAmplitudeEventBuilder> {

    /**
     * Makes a new builder on each call instead of returning a cached one.
     */
    @Override
    public PharmaciesSearchingAmplitudeEventBuilder get() {
        return newInstance();
    }

    public static PharmaciesSearchingAmplitudeEventBuilder_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static PharmaciesSearchingAmplitudeEventBuilder newInstance() {
        return new PharmaciesSearchingAmplitudeEventBuilder();
    }

    public static final class InstanceHolder {
        /**
         * Built once when InstanceHolder is first initialised, then returned by every getInstance
         * and create call.
         */
        private static final PharmaciesSearchingAmplitudeEventBuilder_Factory INSTANCE = new PharmaciesSearchingAmplitudeEventBuilder_Factory();

        public static PharmaciesSearchingAmplitudeEventBuilder_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
