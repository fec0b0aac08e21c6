package com.bitmovin.player.core.di;

import com.bitmovin.player.api.vr.VrRenderer;

import dagger.internal.Factory;

/**
 * Stateless provider of the VrRenderer from VrFactory.
 */
public final class VrRendererFactory implements Factory {
  @Override
  public VrRenderer get() {
    return provide();
  }

  public static VrRendererFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * The renderer is returned exactly as VrFactory gives it, with no Preconditions check.
   */
  public static VrRenderer provide() {
    return VrFactory.Companion.createVrRenderer();
  }

  public static abstract class SingletonHolder {
    static final VrRendererFactory INSTANCE = new VrRendererFactory();
  }
}
