/*
 * Creates the base coroutine scope with no inputs and rejects a null result; the factory object
 * itself is shared through a lazily initialized holder.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Stateless provider of the BitmovinCoroutineScope. Each get() call invokes
 * CoreFactories.createBitmovinCoroutineScope again.
 */
public final class CoroutineScopeFactory implements Factory {
  @Override
  public BitmovinCoroutineScope get() {
    return provide();
  }

  public static CoroutineScopeFactory getInstance() {
    // The holder's static field is created when SingletonHolder is first touched, so the instance
    // exists only after the first getInstance() call.
    return SingletonHolder.INSTANCE;
  }

  public static BitmovinCoroutineScope provide() {
    BitmovinCoroutineScope bitmovinCoroutineScope = CoreFactories.Companion.createBitmovinCoroutineScope();
    Preconditions.checkNotNullFromProvides(bitmovinCoroutineScope);
    return bitmovinCoroutineScope;
  }

  public static abstract class SingletonHolder {
    static final CoroutineScopeFactory INSTANCE = new CoroutineScopeFactory();
  }
}
