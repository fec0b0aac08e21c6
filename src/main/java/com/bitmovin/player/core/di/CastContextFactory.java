package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.core.source.ComponentFactory;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Supplies the Cast framework CastContext, built from a ComponentFactory and a Context.
 */
public final class CastContextFactory implements Factory {
  private final Provider componentFactoryProvider;

  private final Provider contextProvider;

  /**
   * The first provider yields the ComponentFactory from com.bitmovin.player.core.source, not the
   * same-named class in this package. The explicit import decides which type is cast.
   */
  private CastContextFactory(Provider provider, Provider provider2) {
    this.componentFactoryProvider = provider;
    this.contextProvider = provider2;
  }

  public static CastContextFactory create(Provider provider, Provider provider2) {
    return new CastContextFactory(provider, provider2);
  }

  @Override
  public CastContext get() {
    return provide((ComponentFactory) componentFactoryProvider.get(), (Context) contextProvider.get());
  }

  public static CastContext provide(ComponentFactory componentFactory, Context context) {
    CastContext castContext = CastFactories.Companion.createCastContext(componentFactory, context);
    Preconditions.checkNotNullFromProvides(castContext);
    return castContext;
  }
}
