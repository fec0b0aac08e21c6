package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.factory.SessionScopeApi;
import com.bitmovin.player.core.ima.AdsLoaderController;
import com.bitmovin.player.core.tracking.AdTrackingController;

/**
 * Builds a new AdManager on every get() from seven dependencies, including the PlayerConfig and
 * the ObservableViewGroup.
 */
public final class AdPlayerProviderFactory implements X0.b_2 {
    private final X0.d dispatchListenerProvider;
    private final X0.d playerConfigProvider;
    private final X0.d viewGroupProvider;
    private final X0.d adsListenerRegistryProvider;
    private final X0.d adTrackingControllerProvider;
    private final X0.d sessionScopeFactoryProvider;
    private final X0.d adsLoaderControllerProvider;

    private AdPlayerProviderFactory(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7) {
        this.dispatchListenerProvider = provider;
        this.playerConfigProvider = provider2;
        this.viewGroupProvider = provider3;
        this.adsListenerRegistryProvider = provider4;
        this.adTrackingControllerProvider = provider5;
        this.sessionScopeFactoryProvider = provider6;
        this.adsLoaderControllerProvider = provider7;
    }

    /**
     * All seven casts run on every call, so a mismatched dependency throws ClassCastException here
     * rather than in create.
     */
    @Override
    public AdManager get() {
        return newInstance((DispatchListener) this.dispatchListenerProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (ObservableViewGroup) this.viewGroupProvider.get(), (AdsListenerRegistry) this.adsListenerRegistryProvider.get(), (AdTrackingController) this.adTrackingControllerProvider.get(), (SessionScopeApi.SessionScopeFactory) this.sessionScopeFactoryProvider.get(), (AdsLoaderController) this.adsLoaderControllerProvider.get());
    }

    public static AdManager newInstance(DispatchListener dispatchListener, PlayerConfig playerConfig, ObservableViewGroup observableViewGroup, AdsListenerRegistry adsListenerRegistry, AdTrackingController adTrackingController, SessionScopeApi.SessionScopeFactory sessionScopeFactory, AdsLoaderController adsLoaderController) {
        return new AdManager(dispatchListener, playerConfig, observableViewGroup, adsListenerRegistry, adTrackingController, sessionScopeFactory, adsLoaderController);
    }

    /**
     * Order is fixed: dispatch listener, player config, view group, listener registry, tracking
     * controller, session scope factory, loader controller.
     */
    public static AdPlayerProviderFactory create(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7) {
        return new AdPlayerProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }
}
