/*
 * Adapts an AdsSessionFactory to the AdViewabilityTrackerFactory interface by passing each create
 * call straight through to it.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.core.ad.InternalAd;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AdsSessionProvider implements AdViewabilityTracker.AdViewabilityTrackerFactory {
    private final AdsSessionFactory factory;

    public AdsSessionProvider(AdsSessionFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new instance in a Dagger InstanceFactory, so each get on the returned Provider hands
     * back that same instance.
     */
    public static Provider provide(AdsSessionFactory factory) {
        return InstanceFactory.create(new AdsSessionProvider(factory));
    }

    @Override
    public AdViewabilityTrackerImpl create(InternalAd ad, Player player, AdViewabilityTracker.Config config) {
        return factory.create(ad, player, config);
    }
}
