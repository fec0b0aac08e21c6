/*
 * Dagger factory that creates an AdTrackingController from a coroutine scope provider, an
 * EventTracker and an AdsSession, each read from its own provider on every get().
 */
package com.bitmovin.player.core.tracking;

import com.bitmovin.player.core.ads3.AdsSession;
import com.bitmovin.player.core.session.CoroutineScopeProvider;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TrackerFactory implements Factory {
    private final Provider coroutineScopeProvider;
    private final Provider eventTrackerProvider;
    private final Provider adsSessionProvider;

    /**
     * Each provider must yield the type get() casts it to: CoroutineScopeProvider, EventTracker,
     * then AdsSession.
     */
    private TrackerFactory(Provider coroutineScopeProvider, Provider eventTrackerProvider, Provider adsSessionProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.adsSessionProvider = adsSessionProvider;
    }

    @Override
    public AdTrackingController get() {
        // ofProviders arguments must follow this order. Each get() creates a new controller.
        return newInstance((CoroutineScopeProvider) this.coroutineScopeProvider.get(), (EventTracker) this.eventTrackerProvider.get(), (AdsSession) this.adsSessionProvider.get());
    }

    /**
     * Builds the controller directly from ready values without going through any provider.
     */
    public static AdTrackingController newInstance(CoroutineScopeProvider coroutineScopeProvider, EventTracker eventTracker, AdsSession adsSession) {
        return new AdTrackingController(coroutineScopeProvider, eventTracker, adsSession);
    }

    public static TrackerFactory ofProviders(Provider coroutineScopeProvider, Provider eventTrackerProvider, Provider adsSessionProvider) {
        return new TrackerFactory(coroutineScopeProvider, eventTrackerProvider, adsSessionProvider);
    }
}
