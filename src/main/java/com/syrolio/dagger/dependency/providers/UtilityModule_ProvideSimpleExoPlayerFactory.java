/*
 * A Dagger factory that builds a SimpleExoPlayer from a Context. On each get() it pulls the
 * Context from its provider and passes it to UtilityModule.provideSimpleExoPlayer.
 */
package com.syrolio.dagger.dependency.providers;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so the component does not cache the result, and every injection point
 * triggers its own call to the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvideSimpleExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final Provider<Context> contextProvider;

  public UtilityModule_ProvideSimpleExoPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    return provideSimpleExoPlayer(contextProvider.get());
  }

  public static UtilityModule_ProvideSimpleExoPlayerFactory create(
      Provider<Context> contextProvider) {
    return new UtilityModule_ProvideSimpleExoPlayerFactory(contextProvider);
  }

  public static SimpleExoPlayer provideSimpleExoPlayer(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since the binding is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(UtilityModule.provideSimpleExoPlayer(context));
  }
}
