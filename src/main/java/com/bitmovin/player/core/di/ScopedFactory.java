package com.bitmovin.player.core.di;

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;
import com.bitmovin.player.core.session.CastSeekHelper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Builds the CastSeekHelper around a BitmovinCoroutineScope from the provider.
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
  public CastSeekHelper get() {
    return provide((BitmovinCoroutineScope) scopeProvider.get());
  }

  /**
   * Static path for callers that already hold the scope. The helper goes through
   * Preconditions.checkNotNullFromProvides before return.
   */
  public static CastSeekHelper provide(BitmovinCoroutineScope scope) {
    CastSeekHelper castSeekHelper = CoreFactories.Companion.provideCastSeekHelper(scope);
    Preconditions.checkNotNullFromProvides(castSeekHelper);
    return castSeekHelper;
  }
}
