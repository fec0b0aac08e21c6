package com.bitmovin.player.core.di;

import com.bitmovin.player.core.ads3.AdEventReporter;
import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.advertising.ObservableViewGroup;
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator;
import com.bitmovin.player.core.session.CoroutineScopeProvider;

/**
 * The create arguments map by position to provideLicenseEngine's parameters: session handle,
 * listener registry, view group, visibility calculator, scope provider. Field names do not
 * describe these roles.
 */
public final class LicenseEngineFactory implements X0.b_2 {
    private final X0.d analyticsProvider;
    private final X0.d bandwidthProvider;
    private final X0.d drmProvider;
    private final X0.d networkProvider;
    private final X0.d segmentProvider;

    private LicenseEngineFactory(X0.d analyticsProvider, X0.d bandwidthProvider, X0.d drmProvider, X0.d networkProvider, X0.d segmentProvider) {
        this.analyticsProvider = analyticsProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.drmProvider = drmProvider;
        this.networkProvider = networkProvider;
        this.segmentProvider = segmentProvider;
    }

    public static LicenseEngineFactory create(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5) {
        return new LicenseEngineFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public AdEventReporter get() {
        // Each provider is read and cast on every call. A provider in the wrong slot fails here
        // with ClassCastException rather than at create().
        return provideLicenseEngine((AdSessionHandle) this.analyticsProvider.get(), (AdsListenerRegistry) this.bandwidthProvider.get(), (ObservableViewGroup) this.drmProvider.get(), (ViewVisibilityCalculator) this.networkProvider.get(), (CoroutineScopeProvider) this.segmentProvider.get());
    }

    public static AdEventReporter provideLicenseEngine(AdSessionHandle adSessionHandle, AdsListenerRegistry adsListenerRegistry, ObservableViewGroup observableViewGroup, ViewVisibilityCalculator viewVisibilityCalculator, CoroutineScopeProvider coroutineScopeProvider) {
        AdEventReporter create = AdvertisingFactories.Companion.provideAdEventReporter(adSessionHandle, adsListenerRegistry, observableViewGroup, viewVisibilityCalculator, coroutineScopeProvider);
        g4.l_2.j(create);
        return create;
    }
}
