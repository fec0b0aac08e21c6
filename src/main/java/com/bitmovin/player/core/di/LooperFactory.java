package com.bitmovin.player.core.di;

import android.content.Context;
import android.os.Looper;

import app.compat.LazyUtils;
import di.provider.Provider;
import di.provider.ScopedProvider;

/**
 * Obtains the Looper that AndroidModule.provideMainLooper returns for the supplied Context.
 */
public final class LooperFactory implements ScopedProvider {
  private final AndroidModule module;

  private final Provider contextProvider;

  private LooperFactory(AndroidModule module, Provider provider) {
    this.module = module;
    this.contextProvider = provider;
  }

  @Override
  public Looper get() {
    return provideMainLooper(module, (Context) contextProvider.get());
  }

  /**
   * Static path for callers that already hold the module and a Context. The Looper passes
   * LazyUtils.checkNotNull before return.
   */
  public static Looper provideMainLooper(AndroidModule androidModule, Context context) {
    Looper looper = androidModule.provideMainLooper(context);
    LazyUtils.checkNotNull(looper);
    return looper;
  }

  public static LooperFactory create(AndroidModule module, Provider provider) {
    return new LooperFactory(module, provider);
  }
}
