/*
 * Builds an Android Handler from a Looper: get() pulls the Looper from its provider and passes it
 * with the stored AndroidModule to provideHandler, which rejects a null Handler.
 */
package com.bitmovin.player.core.di;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class HandlerFactory implements Factory {
  private final AndroidModule module;

  private final Provider looperProvider;

  private HandlerFactory(AndroidModule module, Provider looperProvider) {
    this.module = module;
    this.looperProvider = looperProvider;
  }

  @Override
  public Handler get() {
    // Each call repeats the module call with whatever Looper the provider returns at that moment.
    return provideHandler(module, (Looper) looperProvider.get());
  }

  public static Handler provideHandler(AndroidModule androidModule, Looper looper) {
    Handler handler = androidModule.provideHandler(looper);
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }

  public static HandlerFactory create(AndroidModule module, Provider looperProvider) {
    return new HandlerFactory(module, looperProvider);
  }
}
