/*
 * Builds the PlaybackReducer from the player and playlist configurations. get() reads the config
 * provider, then the playlist provider, and hands both to PlaybackFactories.createPlaybackConfig,
 * rejecting a null reducer.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.state.PlaybackReducer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PlaylistFactory implements Factory {
  private final Provider configProvider;

  private final Provider playlistProvider;

  /**
   * Both providers are raw; a provider returning the wrong type is caught only by the casts in
   * get(), as a ClassCastException.
   */
  private PlaylistFactory(Provider configProvider, Provider playlistProvider) {
    this.configProvider = configProvider;
    this.playlistProvider = playlistProvider;
  }

  public static PlaylistFactory create(Provider configProvider, Provider playlistProvider) {
    return new PlaylistFactory(configProvider, playlistProvider);
  }

  @Override
  public PlaybackReducer get() {
    return provide((PlayerConfig) configProvider.get(), (PlaylistConfig) playlistProvider.get());
  }

  public static PlaybackReducer provide(PlayerConfig playerConfig, PlaylistConfig playlistConfig) {
    PlaybackReducer playbackReducer = PlaybackFactories.Companion.createPlaybackConfig(playerConfig, playlistConfig);
    // A null reducer throws NullPointerException.
    Preconditions.checkNotNullFromProvides(playbackReducer);
    return playbackReducer;
  }
}
