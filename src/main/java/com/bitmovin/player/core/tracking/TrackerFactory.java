package com.bitmovin.player.core.tracking;

import com.bitmovin.player.core.ads3.AdsSession;
import com.bitmovin.player.core.session.CoroutineScopeProvider;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TrackerFactory implements Factory {
    private final Provider sessionProvider;
    private final Provider trackerProvider;
    private final Provider clockProvider;

    private TrackerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.sessionProvider = provider;
        this.trackerProvider = provider2;
        this.clockProvider = provider3;
    }

    @Override
    public AdTrackingController get() {
        // The field names don't match what each provider yields. sessionProvider supplies the
        // CoroutineScopeProvider, trackerProvider the EventTracker and clockProvider the
        // AdsSession, so ofProviders arguments must follow this order. Each get() creates a new
        // controller.
        return newInstance((CoroutineScopeProvider) this.sessionProvider.get(), (EventTracker) this.trackerProvider.get(), (AdsSession) this.clockProvider.get());
    }

    public static AdTrackingController newInstance(CoroutineScopeProvider coroutineScopeProvider, EventTracker eventTracker, AdsSession adsSession) {
        return new AdTrackingController(coroutineScopeProvider, eventTracker, adsSession);
    }

    public static TrackerFactory ofProviders(Provider provider, Provider provider2, Provider provider3) {
        return new TrackerFactory(provider, provider2, provider3);
    }
}
