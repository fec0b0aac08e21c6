/*
 * Dagger factory that builds an AdManager from seven providers. create() only stores them. Each
 * get() asks every provider for an instance, casts it to the parameter type of newInstance and
 * constructs a new AdManager. A provider yielding the wrong type fails with ClassCastException
 * inside get().
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.factory.SessionScopeApi;
import com.bitmovin.player.core.ima.AdsLoaderController;
import com.bitmovin.player.core.tracking.AdTrackingController;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdPlayerProviderFactory implements Factory {
    private final Provider dispatchListenerProvider;
    private final Provider playerConfigProvider;
    private final Provider viewGroupProvider;
    private final Provider adsListenerRegistryProvider;
    private final Provider adTrackingControllerProvider;
    /**
     * Yields a SessionScopeApi.SessionScopeFactory, the nested factory type.
     */
    private final Provider sessionScopeFactoryProvider;
    private final Provider adsLoaderControllerProvider;

    /**
     * Position matters: provider through provider7 become, in order, the sources of the dispatch
     * listener, player config, observable view group, ads listener registry, ad tracking
     * controller, session scope factory and ads loader controller.
     */
    private AdPlayerProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.dispatchListenerProvider = provider;
        this.playerConfigProvider = provider2;
        this.viewGroupProvider = provider3;
        this.adsListenerRegistryProvider = provider4;
        this.adTrackingControllerProvider = provider5;
        this.sessionScopeFactoryProvider = provider6;
        this.adsLoaderControllerProvider = provider7;
    }

    /**
     * All seven providers are queried on every call, so any sharing between AdManager instances
     * comes only from how those providers are scoped.
     */
    @Override
    public AdManager get() {
        return newInstance((DispatchListener) this.dispatchListenerProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (ObservableViewGroup) this.viewGroupProvider.get(), (AdsListenerRegistry) this.adsListenerRegistryProvider.get(), (AdTrackingController) this.adTrackingControllerProvider.get(), (SessionScopeApi.SessionScopeFactory) this.sessionScopeFactoryProvider.get(), (AdsLoaderController) this.adsLoaderControllerProvider.get());
    }

    /**
     * Builds the manager directly from ready instances, in the constructor's argument order, with
     * no provider involved.
     */
    public static AdManager newInstance(DispatchListener dispatchListener, PlayerConfig playerConfig, ObservableViewGroup observableViewGroup, AdsListenerRegistry adsListenerRegistry, AdTrackingController adTrackingController, SessionScopeApi.SessionScopeFactory sessionScopeFactory, AdsLoaderController adsLoaderController) {
        return new AdManager(dispatchListener, playerConfig, observableViewGroup, adsListenerRegistry, adTrackingController, sessionScopeFactory, adsLoaderController);
    }

    public static AdPlayerProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new AdPlayerProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }
}
