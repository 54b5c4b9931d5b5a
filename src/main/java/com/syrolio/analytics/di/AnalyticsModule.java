/*
 * Dagger module with no bindings, so including it adds nothing to a graph.
 */
package com.syrolio.analytics.di;

import dagger.Module;

@Module
public abstract class AnalyticsModule {
}
