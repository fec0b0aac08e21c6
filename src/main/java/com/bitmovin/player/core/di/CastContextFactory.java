/*
 * Builds the Cast framework context from a component factory and an Android Context, both drawn
 * from providers on each get() call. The static provide() delegates to CastFactories and rejects a
 * null result, so callers already holding both inputs can skip the provider path.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.core.source.ComponentFactory;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastContextFactory implements Factory {
  private final Provider componentFactoryProvider;

  private final Provider contextProvider;

  private CastContextFactory(Provider componentFactoryProvider, Provider contextProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.contextProvider = contextProvider;
  }

  public static CastContextFactory create(Provider componentFactoryProvider, Provider contextProvider) {
    return new CastContextFactory(componentFactoryProvider, contextProvider);
  }

  @Override
  public CastContext get() {
    // The component factory provider is read before the context provider; either cast fails with
    // ClassCastException on a mismatched type.
    return provide((ComponentFactory) componentFactoryProvider.get(), (Context) contextProvider.get());
  }

  public static CastContext provide(ComponentFactory componentFactory, Context context) {
    CastContext castContext = CastFactories.Companion.createCastContext(componentFactory, context);
    Preconditions.checkNotNullFromProvides(castContext);
    return castContext;
  }
}
