/*
 * An empty Dagger module: installing it adds no bindings.
 */
package com.syrolio.dagger.dependency.providers;

import dagger.Module;

@Module
public abstract class BrazeModule {
}
