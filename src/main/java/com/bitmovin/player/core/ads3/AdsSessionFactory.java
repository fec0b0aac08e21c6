/*
 * Builds AdViewabilityTrackerImpl objects from an ad, a player and a config, adding four further
 * collaborators taken from Dagger providers. An instance holds the four providers. Each call to
 * create reads every provider once and passes the results, with the caller's arguments, to the
 * static createSession, which does the construction. createProvider is the factory method that
 * builds an instance from the providers.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.core.ad.InternalAd;
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Provider;

public final class AdsSessionFactory {
    /**
     * In create, each provider's value is cast: trackerFactory to AdsListenerRegistry, adapter to
     * ViewVisibilityCalculator, eventBus to DispatchListener and sourceProvider to
     * CoroutineScopeProvider. A value of another type fails there with ClassCastException.
     */
    private final Provider trackerFactory;
    private final Provider adapter;
    private final Provider eventBus;
    private final Provider sourceProvider;

    private AdsSessionFactory(Provider trackerFactory, Provider adapter, Provider eventBus, Provider sourceProvider) {
        this.trackerFactory = trackerFactory;
        this.adapter = adapter;
        this.eventBus = eventBus;
        this.sourceProvider = sourceProvider;
    }

    public AdViewabilityTrackerImpl create(InternalAd ad, Player player, AdViewabilityTracker.Config config) {
        return createSession(ad, player, config, (AdsListenerRegistry) this.trackerFactory.get(), (ViewVisibilityCalculator) this.adapter.get(), (DispatchListener) this.eventBus.get(), (CoroutineScopeProvider) this.sourceProvider.get());
    }

    public static AdViewabilityTrackerImpl createSession(InternalAd ad, Player player, AdViewabilityTracker.Config config, AdsListenerRegistry trackerFactory, ViewVisibilityCalculator adapter, DispatchListener eventBus, CoroutineScopeProvider sourceProvider) {
        return new AdViewabilityTrackerImpl(ad, player, config, trackerFactory, adapter, eventBus, sourceProvider);
    }

    public static AdsSessionFactory createProvider(Provider tracker, Provider adapter, Provider eventBus, Provider sourceProvider) {
        return new AdsSessionFactory(tracker, adapter, eventBus, sourceProvider);
    }
}
