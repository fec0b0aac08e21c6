package com.bitmovin.player.core.di;

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;
import com.bitmovin.player.core.session.CastSeekHelper;

import app.compat.LazyUtils;
import di.provider.Provider;
import di.provider.ScopedProvider;

/**
 * Builds the CastSeekHelper around a BitmovinCoroutineScope from the provider.
 */
public final class ScopedFactory implements ScopedProvider {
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
   * LazyUtils.checkNotNull before return.
   */
  public static CastSeekHelper provide(BitmovinCoroutineScope scope) {
    CastSeekHelper castSeekHelper = CoreFactories.Companion.provideCastSeekHelper(scope);
    LazyUtils.checkNotNull(castSeekHelper);
    return castSeekHelper;
  }
}
