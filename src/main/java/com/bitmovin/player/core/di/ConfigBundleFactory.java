/*
 * Builds the PlayerStore from the player configuration: get() reads a PlayerConfig from its
 * provider and passes it to PlayerConfigFactories, and a null store is rejected with
 * NullPointerException.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.state.PlayerStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ConfigBundleFactory implements Factory {
  private final Provider configProvider;

  private ConfigBundleFactory(Provider configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigBundleFactory create(Provider configProvider) {
    return new ConfigBundleFactory(configProvider);
  }

  @Override
  public PlayerStore get() {
    // Each call builds the store again through the companion; this class keeps no cached instance.
    return provide((PlayerConfig) configProvider.get());
  }

  public static PlayerStore provide(PlayerConfig playerConfig) {
    PlayerStore playerStore = PlayerConfigFactories.Companion.providePlayerStore(playerConfig);
    Preconditions.checkNotNullFromProvides(playerStore);
    return playerStore;
  }
}
