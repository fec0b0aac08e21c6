package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.ads3.AdViewabilityTrackerFactory;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Builds an AdComponentFactory from ten injected sources. Most field names do not match what they
 * hold, so the constructor is the mapping to follow.
 */
public final class PlayerCoreProvider implements X0.b_2 {
    private final X0.d adsScheduler;
    private final X0.d bufferPolicy;
    private final X0.d callbacks;
    private final X0.d clock;
    private final X0.d config;
    private final X0.d eventBus;
    private final X0.d mediaSourceBuilder;
    private final X0.d networkManager;
    private final X0.d playerHost;
    private final X0.d resourceLoader;

    /**
     * playerHost holds the scope provider, eventBus the SyncController, clock the
     * DispatchListener, and networkManager the PlaybackStateSource. callbacks holds the ad client,
     * mediaSourceBuilder the listener registry, adsScheduler the ComponentFactory, and
     * resourceLoader the viewability tracker factory.
     */
    private PlayerCoreProvider(X0.d scopeProvider, X0.d syncControllerProvider, X0.d dispatchListenerProvider, X0.d bufferPolicyProvider, X0.d playbackStateSourceProvider, X0.d adClientProvider, X0.d listenerRegistryProvider, X0.d playerConfigProvider, X0.d componentFactoryProvider, X0.d viewabilityTrackerFactoryProvider) {
        this.playerHost = scopeProvider;
        this.eventBus = syncControllerProvider;
        this.clock = dispatchListenerProvider;
        this.bufferPolicy = bufferPolicyProvider;
        this.networkManager = playbackStateSourceProvider;
        this.callbacks = adClientProvider;
        this.mediaSourceBuilder = listenerRegistryProvider;
        this.config = playerConfigProvider;
        this.adsScheduler = componentFactoryProvider;
        this.resourceLoader = viewabilityTrackerFactoryProvider;
    }

    public static PlayerCoreProvider create(X0.d scopeProvider, X0.d syncControllerProvider, X0.d dispatchListenerProvider, X0.d bufferPolicyProvider, X0.d playbackStateSourceProvider, X0.d adClientProvider, X0.d listenerRegistryProvider, X0.d playerConfigProvider, X0.d componentFactoryProvider, X0.d viewabilityTrackerFactoryProvider) {
        return new PlayerCoreProvider(scopeProvider, syncControllerProvider, dispatchListenerProvider, bufferPolicyProvider, playbackStateSourceProvider, adClientProvider, listenerRegistryProvider, playerConfigProvider, componentFactoryProvider, viewabilityTrackerFactoryProvider);
    }

    public static AdComponentFactory newInstance(CoroutineScopeProvider coroutineScopeProvider, SyncController syncController, DispatchListener dispatchListener, BufferPolicy bufferPolicy, PlaybackStateSource playbackStateSource, e0.b_2 adClient, AdsListenerRegistry adsListenerRegistry, PlayerConfig playerConfig, ComponentFactory componentFactory, AdViewabilityTrackerFactory adViewabilityTrackerFactory) {
        return new AdComponentFactory(coroutineScopeProvider, syncController, dispatchListener, bufferPolicy, playbackStateSource, adClient, adsListenerRegistry, playerConfig, componentFactory, adViewabilityTrackerFactory);
    }

    /**
     * Each call builds a new factory. Arguments follow AdComponentFactory's constructor order, and
     * a source of the wrong type throws ClassCastException.
     */
    @Override
    public AdComponentFactory get() {
        return newInstance((CoroutineScopeProvider) this.playerHost.get(), (SyncController) this.eventBus.get(), (DispatchListener) this.clock.get(), (BufferPolicy) this.bufferPolicy.get(), (PlaybackStateSource) this.networkManager.get(), (e0.b_2) this.callbacks.get(), (AdsListenerRegistry) this.mediaSourceBuilder.get(), (PlayerConfig) this.config.get(), (ComponentFactory) this.adsScheduler.get(), (AdViewabilityTrackerFactory) this.resourceLoader.get());
    }
}
