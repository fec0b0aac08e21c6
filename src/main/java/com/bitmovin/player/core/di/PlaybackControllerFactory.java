/*
 * Builds a PlaybackController from the default playback service and a sync controller. get() reads
 * both providers, service first, and passes them to PlaybackFactories.attachTimeService; the
 * result must not be null.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.playback.DefaultPlaybackService;
import com.bitmovin.player.core.playback.PlaybackController;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PlaybackControllerFactory implements Factory {
  private final Provider playbackServiceProvider;

  private final Provider syncControllerProvider;

  /**
   * The first provider must yield a DefaultPlaybackService and the second a SyncController; the
   * casts in get() enforce this only at call time.
   */
  private PlaybackControllerFactory(Provider provider, Provider provider2) {
    this.playbackServiceProvider = provider;
    this.syncControllerProvider = provider2;
  }

  public static PlaybackControllerFactory create(Provider provider, Provider provider2) {
    return new PlaybackControllerFactory(provider, provider2);
  }

  @Override
  public PlaybackController get() {
    return provide((DefaultPlaybackService) playbackServiceProvider.get(), (SyncController) syncControllerProvider.get());
  }

  public static PlaybackController provide(DefaultPlaybackService playbackService, SyncController syncController) {
    PlaybackController playbackController = PlaybackFactories.Companion.attachTimeService(playbackService, syncController);
    // Throws NullPointerException if attachTimeService returns null.
    Preconditions.checkNotNullFromProvides(playbackController);
    return playbackController;
  }
}
