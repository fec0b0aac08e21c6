/*
 * Builds the IMA ads loader controller from five injected providers. Each get() call pulls a value
 * from every provider in a fixed order (context, dispatch listener, ad config, IMA component
 * factory, player config) and casts it. It then hands them to the static provide(), which
 * delegates to EventDependencyFactories and rejects a null result.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.advertising.InternalAdConfig;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.ima.AdsLoaderController;
import com.bitmovin.player.core.ima.ImaComponentFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AdsLoaderControllerFactory implements Factory {
  private final Provider contextProvider;

  private final Provider dispatchListenerProvider;

  private final Provider adConfigProvider;

  private final Provider imaComponentFactoryProvider;

  private final Provider configProvider;

  /**
   * Argument order matters: the first provider must yield a Context, then a DispatchListener,
   * InternalAdConfig, ImaComponentFactory and PlayerConfig; swapped providers compile but fail
   * only at get() time with a ClassCastException.
   */
  private AdsLoaderControllerFactory(Provider provider, Provider provider2, Provider provider3,
      Provider provider4, Provider provider5) {
    this.contextProvider = provider;
    this.dispatchListenerProvider = provider2;
    this.adConfigProvider = provider3;
    this.imaComponentFactoryProvider = provider4;
    this.configProvider = provider5;
  }

  public static AdsLoaderControllerFactory create(Provider provider, Provider provider2, Provider provider3,
      Provider provider4, Provider provider5) {
    return new AdsLoaderControllerFactory(provider, provider2, provider3, provider4, provider5);
  }

  @Override
  public AdsLoaderController get() {
    // The providers are raw, so these casts are the only type check on what they return.
    return provide((Context) contextProvider.get(), (DispatchListener) dispatchListenerProvider.get(), (InternalAdConfig) adConfigProvider.get(), (ImaComponentFactory) imaComponentFactoryProvider.get(), (PlayerConfig) configProvider.get());
  }

  public static AdsLoaderController provide(Context context, DispatchListener dispatchListener,
      InternalAdConfig internalAdConfig, ImaComponentFactory imaComponentFactory, PlayerConfig playerConfig) {
    AdsLoaderController adsLoaderController = EventDependencyFactories.Companion.provideAdsLoaderController(context, dispatchListener, internalAdConfig, imaComponentFactory, playerConfig);
    // Throws NullPointerException if the companion returns null.
    Preconditions.checkNotNullFromProvides(adsLoaderController);
    return adsLoaderController;
  }
}
