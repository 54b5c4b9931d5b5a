/*
 * Serves as an RxJava mapping function whose result is whatever the chosen ConfigurationManager
 * mapper returns for the incoming value and the stored callback.
 */
package com.syrolio.managers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ConfigurationMapper implements Function {
    public final int variant;
    public final Function1 callback;

    public ConfigurationMapper(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Only variant 0 uses the plain configuration mapper; every other variant maps through the
        // update path.
        switch (variant) {
            case 0:
                return ConfigurationManager.mapConfiguration(obj, callback);
            default:
                return ConfigurationManager.mapConfigurationUpdate(obj, callback);
        }
    }
}
