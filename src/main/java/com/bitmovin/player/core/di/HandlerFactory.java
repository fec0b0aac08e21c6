package com.bitmovin.player.core.di;

import android.os.Handler;
import android.os.Looper;

import app.compat.LazyUtils;
import di.provider.Provider;
import di.provider.ScopedProvider;

/**
 * Builds a Handler through the AndroidModule for the Looper that the provider yields.
 */
public final class HandlerFactory implements ScopedProvider {
  private final AndroidModule module;

  private final Provider looperProvider;

  private HandlerFactory(AndroidModule module, Provider provider) {
    this.module = module;
    this.looperProvider = provider;
  }

  @Override
  public Handler get() {
    // The Looper is fetched on every call, so the Handler is bound to whatever Looper that
    // provider supplies.
    return provideHandler(module, (Looper) looperProvider.get());
  }

  public static Handler provideHandler(AndroidModule androidModule, Looper looper) {
    Handler handler = androidModule.provideHandler(looper);
    LazyUtils.checkNotNull(handler);
    return handler;
  }

  public static HandlerFactory create(AndroidModule module, Provider provider) {
    return new HandlerFactory(module, provider);
  }
}
