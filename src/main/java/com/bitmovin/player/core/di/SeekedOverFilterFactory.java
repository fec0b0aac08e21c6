/*
 * Builds a SeekedOverFilter from the PlayerConfig its provider returns; AdvertisingFactories
 * creates it, and a null filter is rejected with NullPointerException.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.advertising.SeekedOverFilter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SeekedOverFilterFactory implements Factory {
  private final Provider configProvider;

  private SeekedOverFilterFactory(Provider provider) {
    this.configProvider = provider;
  }

  public static SeekedOverFilterFactory create(Provider provider) {
    return new SeekedOverFilterFactory(provider);
  }

  @Override
  public SeekedOverFilter get() {
    // The config is fetched and cast on every call, so each get() yields a filter built from the
    // current config.
    return provide((PlayerConfig) configProvider.get());
  }

  public static SeekedOverFilter provide(PlayerConfig playerConfig) {
    SeekedOverFilter seekedOverFilter = AdvertisingFactories.Companion.provideSeekedOverFilter(playerConfig);
    Preconditions.checkNotNullFromProvides(seekedOverFilter);
    return seekedOverFilter;
  }
}
