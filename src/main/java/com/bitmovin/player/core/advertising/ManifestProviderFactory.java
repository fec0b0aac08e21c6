/*
 * Dagger factory that builds an AdSourceManager from a dispatch listener, component factories, an
 * ads component factory and an ad loader. create() only stores the four providers; each get()
 * resolves and casts them again and constructs a new manager.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.ads2.ComponentFactories;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.ima.AdsComponentFactory;
import com.bitmovin.player.core.interstitial.AdLoader;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManifestProviderFactory implements Factory {
    private final Provider dispatchListenerProvider;
    private final Provider componentFactoriesProvider;
    private final Provider adsComponentFactoryProvider;
    private final Provider adLoaderProvider;

    /**
     * Position matters: provider through provider4 feed, in order, the listener,
     * ComponentFactories, AdsComponentFactory and AdLoader arguments.
     */
    private ManifestProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.dispatchListenerProvider = provider;
        this.componentFactoriesProvider = provider2;
        this.adsComponentFactoryProvider = provider3;
        this.adLoaderProvider = provider4;
    }

    @Override
    public AdSourceManager get() {
        // A provider yielding the wrong type throws ClassCastException here.
        return newInstance((DispatchListener) this.dispatchListenerProvider.get(), (ComponentFactories) this.componentFactoriesProvider.get(), (AdsComponentFactory) this.adsComponentFactoryProvider.get(), (AdLoader) this.adLoaderProvider.get());
    }

    /**
     * Builds the manager directly from ready instances, skipping the providers.
     */
    public static AdSourceManager newInstance(DispatchListener dispatchListener, ComponentFactories componentFactories, AdsComponentFactory adsComponentFactory, AdLoader adLoader) {
        return new AdSourceManager(dispatchListener, componentFactories, adsComponentFactory, adLoader);
    }

    public static ManifestProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ManifestProviderFactory(provider, provider2, provider3, provider4);
    }
}
