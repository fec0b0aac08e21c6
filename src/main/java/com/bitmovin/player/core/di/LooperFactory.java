/*
 * Asks the stored AndroidModule for the main Looper, given a Context drawn from the provider on
 * each get() call; the module and provider are fixed by create().
 */
package com.bitmovin.player.core.di;

import android.content.Context;
import android.os.Looper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class LooperFactory implements Factory {
  private final AndroidModule module;

  private final Provider contextProvider;

  private LooperFactory(AndroidModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Looper get() {
    // The Context is cast from a raw provider, so a provider of another type fails here with
    // ClassCastException before the module is reached.
    return provideMainLooper(module, (Context) contextProvider.get());
  }

  /**
   * Static path for callers that already hold the module and a Context. The Looper passes
   * Preconditions.checkNotNullFromProvides before return.
   */
  public static Looper provideMainLooper(AndroidModule androidModule, Context context) {
    Looper looper = androidModule.provideMainLooper(context);
    Preconditions.checkNotNullFromProvides(looper);
    return looper;
  }

  public static LooperFactory create(AndroidModule module, Provider contextProvider) {
    return new LooperFactory(module, contextProvider);
  }
}
