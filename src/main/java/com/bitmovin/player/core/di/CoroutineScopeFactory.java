package com.bitmovin.player.core.di;

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;

import app.compat.LazyUtils;
import di.provider.ScopedProvider;

/**
 * Stateless provider of the BitmovinCoroutineScope. Each get() call invokes
 * CoreFactories.provideCoroutineScope again.
 */
public final class CoroutineScopeFactory implements ScopedProvider {
  @Override
  public BitmovinCoroutineScope get() {
    return provide();
  }

  public static CoroutineScopeFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static BitmovinCoroutineScope provide() {
    BitmovinCoroutineScope bitmovinCoroutineScope = CoreFactories.Companion.provideCoroutineScope();
    LazyUtils.checkNotNull(bitmovinCoroutineScope);
    return bitmovinCoroutineScope;
  }

  /**
   * Lazy holder: INSTANCE is created on first access, thread-safely through class initialisation.
   */
  public static abstract class SingletonHolder {
    static final CoroutineScopeFactory INSTANCE = new CoroutineScopeFactory();
  }
}
