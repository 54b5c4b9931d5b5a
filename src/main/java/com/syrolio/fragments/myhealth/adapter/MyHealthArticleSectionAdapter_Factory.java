/*
 * Builds MyHealthArticleSectionAdapter instances for Dagger. get pulls a GlideWrapper from the
 * stored provider on each call and passes it to newInstance, which calls the constructor. create
 * wraps a provider in a new factory, and newInstance can also be called directly with a wrapper.
 */
package com.syrolio.fragments.myhealth.adapter;

import com.syrolio.helpers.GlideWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyHealthArticleSectionAdapter_Factory implements Factory<MyHealthArticleSectionAdapter> {
  private final Provider<GlideWrapper> glideWrapperProvider;

  public MyHealthArticleSectionAdapter_Factory(Provider<GlideWrapper> glideWrapperProvider) {
    this.glideWrapperProvider = glideWrapperProvider;
  }

  @Override
  public MyHealthArticleSectionAdapter get() {
    return newInstance(glideWrapperProvider.get());
  }

  public static MyHealthArticleSectionAdapter_Factory create(
      Provider<GlideWrapper> glideWrapperProvider) {
    return new MyHealthArticleSectionAdapter_Factory(glideWrapperProvider);
  }

  public static MyHealthArticleSectionAdapter newInstance(GlideWrapper glideWrapper) {
    return new MyHealthArticleSectionAdapter(glideWrapper);
  }
}
