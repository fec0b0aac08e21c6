package com.bitmovin.player.core.di;

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;
import com.bitmovin.player.core.session.PlayerCoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Builds the PlayerCoroutineScope around a BitmovinCoroutineScope from the provider.
 */
public final class ScopedFactory implements Factory {
  private final Provider scopeProvider;

  private ScopedFactory(Provider provider) {
    this.scopeProvider = provider;
  }

  public static ScopedFactory create(Provider provider) {
    return new ScopedFactory(provider);
  }

  @Override
  public PlayerCoroutineScope get() {
    return provide((BitmovinCoroutineScope) scopeProvider.get());
  }

  /**
   * Static path for callers that already hold the scope. The helper goes through
   * Preconditions.checkNotNullFromProvides before return.
   */
  public static PlayerCoroutineScope provide(BitmovinCoroutineScope scope) {
    PlayerCoroutineScope castSeekHelper = CoreFactories.Companion.provideCastSeekHelper(scope);
    Preconditions.checkNotNullFromProvides(castSeekHelper);
    return castSeekHelper;
  }
}
