/*
 * Turns a Cast player controller and a sync controller into a PlaybackController. Each get() call
 * reads the Cast controller provider, then the sync controller provider, casts both, and passes
 * them to the static provide(), which callers holding both values can also use directly.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.playback.CastPlayerController;
import com.bitmovin.player.core.playback.PlaybackController;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Produces a PlaybackController from a CastPlayerController, whereas PlaybackControllerFactory builds one
 * from a DefaultPlaybackService.
 */
public final class PlaylistSourceFactory implements Factory {
  private final Provider castPlayerControllerProvider;

  private final Provider syncControllerProvider;

  /**
   * The first provider must return a CastPlayerController and the second a SyncController;
   * create() expects the pair in the same order.
   */
  private PlaylistSourceFactory(Provider provider, Provider provider2) {
    this.castPlayerControllerProvider = provider;
    this.syncControllerProvider = provider2;
  }

  public static PlaylistSourceFactory create(Provider provider, Provider provider2) {
    return new PlaylistSourceFactory(provider, provider2);
  }

  @Override
  public PlaybackController get() {
    // Nothing is cached, so each call builds a new controller from the current provider values.
    return provide((CastPlayerController) castPlayerControllerProvider.get(), (SyncController) syncControllerProvider.get());
  }

  /**
   * Goes through PlaybackServiceFactories rather than PlaybackFactories. The result passes
   * Preconditions.checkNotNullFromProvides before return.
   */
  public static PlaybackController provide(CastPlayerController castPlayerController, SyncController syncController) {
    PlaybackController playbackController = PlaybackServiceFactories.Companion.providePlaybackController(castPlayerController, syncController);
    Preconditions.checkNotNullFromProvides(playbackController);
    return playbackController;
  }
}
