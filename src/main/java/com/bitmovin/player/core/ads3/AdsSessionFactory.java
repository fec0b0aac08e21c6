package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.core.ad.Ad2;
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;

/**
 * Holds four sources and builds a new AdViewabilityTrackerImpl on each create call. It combines
 * the caller's arguments with values read from the sources at that moment.
 */
public final class AdsSessionFactory {
    private final X0.d trackerFactory;
    private final X0.d adapter;
    private final X0.d eventBus;
    private final X0.d sourceProvider;

    private AdsSessionFactory(X0.d trackerFactory, X0.d adapter, X0.d eventBus, X0.d sourceProvider) {
        this.trackerFactory = trackerFactory;
        this.adapter = adapter;
        this.eventBus = eventBus;
        this.sourceProvider = sourceProvider;
    }

    public AdViewabilityTrackerImpl create(Ad2 ad, Player player, AdViewabilityTracker.AdViewabilityConfig config) {
        // Sources are cast as AdsListenerRegistry, ViewVisibilityCalculator, DispatchListener and
        // CoroutineScopeProvider, in constructor order. A mismatch throws here.
        return createSession(ad, player, config, (AdsListenerRegistry) this.trackerFactory.get(), (ViewVisibilityCalculator) this.adapter.get(), (DispatchListener) this.eventBus.get(), (CoroutineScopeProvider) this.sourceProvider.get());
    }

    public static AdViewabilityTrackerImpl createSession(Ad2 ad, Player player, AdViewabilityTracker.AdViewabilityConfig config, AdsListenerRegistry trackerFactory, ViewVisibilityCalculator adapter, DispatchListener eventBus, CoroutineScopeProvider sourceProvider) {
        return new AdViewabilityTrackerImpl(ad, player, config, trackerFactory, adapter, eventBus, sourceProvider);
    }

    public static AdsSessionFactory createProvider(X0.d tracker, X0.d adapter, X0.d eventBus, X0.d sourceProvider) {
        return new AdsSessionFactory(tracker, adapter, eventBus, sourceProvider);
    }
}
