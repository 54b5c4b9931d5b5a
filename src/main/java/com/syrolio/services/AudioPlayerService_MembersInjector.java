/*
 * Sets the playerWrapper field of an existing AudioPlayerService. Each injectMembers call takes
 * one PlayerWrapper for SimpleExoPlayer from the provider and assigns it straight to the field,
 * which therefore must be visible from this package.
 */
package com.syrolio.services;

import com.syrolio.wrappers.myhealth.PlayerWrapper;
import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerService_MembersInjector implements MembersInjector<AudioPlayerService> {
  private final Provider<PlayerWrapper<SimpleExoPlayer>> playerWrapperProvider;

  public AudioPlayerService_MembersInjector(
      Provider<PlayerWrapper<SimpleExoPlayer>> playerWrapperProvider) {
    this.playerWrapperProvider = playerWrapperProvider;
  }

  public static MembersInjector<AudioPlayerService> create(
      Provider<PlayerWrapper<SimpleExoPlayer>> playerWrapperProvider) {
    return new AudioPlayerService_MembersInjector(playerWrapperProvider);
  }

  @Override
  public void injectMembers(AudioPlayerService instance) {
    injectPlayerWrapper(instance, playerWrapperProvider.get());
  }

  // Static setter that works without a provider. It overwrites any value already in the field.
  @InjectedFieldSignature("com.syrolio.services.AudioPlayerService.playerWrapper")
  public static void injectPlayerWrapper(AudioPlayerService instance,
      PlayerWrapper<SimpleExoPlayer> playerWrapper) {
    instance.playerWrapper = playerWrapper;
  }
}
