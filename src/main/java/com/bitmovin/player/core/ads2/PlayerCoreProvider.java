/*
 * Dagger factory that assembles a new AdComponentFactory on each get() from ten providers. Among
 * them are the coroutine scope provider, sync controller, dispatch listener, buffer policy,
 * playback state source, an e0.b_2, the ads listener registry, the player config, a
 * ComponentFactory and an AdViewabilityTrackerFactory. Most field names don't describe what they
 * hold, so the constructor assignments and the casts in get() are the guide.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.ads3.AdViewabilityTrackerFactory;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerCoreProvider implements Factory {
    /**
     * playerHost holds the CoroutineScopeProvider, eventBus the SyncController, clock the
     * DispatchListener, networkManager the PlaybackStateSource, callbacks the e0.b_2,
     * mediaSourceBuilder the AdsListenerRegistry, adsScheduler the ComponentFactory and
     * resourceLoader the AdViewabilityTrackerFactory.
     */
    private final Provider adsScheduler;
    private final Provider bufferPolicy;
    private final Provider callbacks;
    private final Provider clock;
    private final Provider config;
    private final Provider eventBus;
    private final Provider mediaSourceBuilder;
    private final Provider networkManager;
    private final Provider playerHost;
    private final Provider resourceLoader;

    /**
     * Parameter order is the same here, in create and in newInstance; a new dependency has to be
     * inserted at the same position in each and in get().
     */
    private PlayerCoreProvider(Provider scopeProvider, Provider syncControllerProvider, Provider dispatchListenerProvider, Provider bufferPolicyProvider, Provider playbackStateSourceProvider, Provider adClientProvider, Provider listenerRegistryProvider, Provider playerConfigProvider, Provider componentFactoryProvider, Provider viewabilityTrackerFactoryProvider) {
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

    public static PlayerCoreProvider create(Provider scopeProvider, Provider syncControllerProvider, Provider dispatchListenerProvider, Provider bufferPolicyProvider, Provider playbackStateSourceProvider, Provider adClientProvider, Provider listenerRegistryProvider, Provider playerConfigProvider, Provider componentFactoryProvider, Provider viewabilityTrackerFactoryProvider) {
        return new PlayerCoreProvider(scopeProvider, syncControllerProvider, dispatchListenerProvider, bufferPolicyProvider, playbackStateSourceProvider, adClientProvider, listenerRegistryProvider, playerConfigProvider, componentFactoryProvider, viewabilityTrackerFactoryProvider);
    }

    /**
     * componentFactory turns an AdBundle into a LinearAdItem and has one abstract method, so a
     * lambda fits when this is called directly.
     */
    public static AdComponentFactory newInstance(CoroutineScopeProvider coroutineScopeProvider, SyncController syncController, DispatchListener dispatchListener, BufferPolicy bufferPolicy, PlaybackStateSource playbackStateSource, e0.b_2 adClient, AdsListenerRegistry adsListenerRegistry, PlayerConfig playerConfig, ComponentFactory componentFactory, AdViewabilityTrackerFactory adViewabilityTrackerFactory) {
        return new AdComponentFactory(coroutineScopeProvider, syncController, dispatchListener, bufferPolicy, playbackStateSource, adClient, adsListenerRegistry, playerConfig, componentFactory, adViewabilityTrackerFactory);
    }

    @Override
    public AdComponentFactory get() {
        // Each call resolves all ten providers and builds a new AdComponentFactory; with raw
        // Providers, a provider of the wrong type fails here with ClassCastException.
        return newInstance((CoroutineScopeProvider) this.playerHost.get(), (SyncController) this.eventBus.get(), (DispatchListener) this.clock.get(), (BufferPolicy) this.bufferPolicy.get(), (PlaybackStateSource) this.networkManager.get(), (e0.b_2) this.callbacks.get(), (AdsListenerRegistry) this.mediaSourceBuilder.get(), (PlayerConfig) this.config.get(), (ComponentFactory) this.adsScheduler.get(), (AdViewabilityTrackerFactory) this.resourceLoader.get());
    }
}
