/*
 * Lets an RxJava subscription hand each emitted configuration value to ConfigurationManager,
 * together with a callback captured at construction.
 */
package com.syrolio.managers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ConfigurationConsumer implements Consumer {
    public final int variant;
    public final Function1 callback;

    public ConfigurationConsumer(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Variant 0 treats the value as a full configuration; any other number, not only 1, sends
        // it to the update handler instead.
        switch (variant) {
            case 0:
                ConfigurationManager.acceptConfiguration(obj, callback);
                return;
            default:
                ConfigurationManager.acceptConfigurationUpdate(obj, callback);
                return;
        }
    }
}
