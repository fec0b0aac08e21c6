/*
 * Derives the internal ad configuration from the PlayerConfig that its provider returns,
 * delegating the mapping to AdvertisingModule's companion.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.advertising.InternalAdConfig;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ConfigurationFactory implements Factory {
  /**
   * Holds the PlayerConfig provider passed to create(); it is read afresh on every get() and its
   * value cast to PlayerConfig, so a mismatched provider fails at get() time.
   */
  private final Provider configProvider;

  private ConfigurationFactory(Provider provider) {
    this.configProvider = provider;
  }

  public static ConfigurationFactory create(Provider provider) {
    return new ConfigurationFactory(provider);
  }

  @Override
  public InternalAdConfig get() {
    return provide((PlayerConfig) configProvider.get());
  }

  /**
   * Callable directly with a PlayerConfig. The result goes through Preconditions.checkNotNullFromProvides before
   * return.
   */
  public static InternalAdConfig provide(PlayerConfig playerConfig) {
    InternalAdConfig internalAdConfig = AdvertisingModule.Companion.provideInternalAdConfig(playerConfig);
    Preconditions.checkNotNullFromProvides(internalAdConfig);
    return internalAdConfig;
  }
}
