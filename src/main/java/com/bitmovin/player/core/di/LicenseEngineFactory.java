/*
 * Assembles an AdEventReporter from five injected dependencies: get() reads each provider once per
 * call, casts the values to AdSessionHandle, AdsListenerRegistry, ObservableViewGroup,
 * ViewVisibilityCalculator and CoroutineScopeProvider, and passes them through the static
 * provideLicenseEngine to AdvertisingFactories.Companion.provideAdEventReporter, which must not
 * return null.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.ads3.AdEventReporter;
import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.advertising.ObservableViewGroup;
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class LicenseEngineFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider bandwidthProvider;
    private final Provider drmProvider;
    private final Provider networkProvider;
    private final Provider segmentProvider;

    /**
     * Providers are stored in the order given, so the n-th create argument feeds the n-th
     * parameter of provideLicenseEngine; for example, the fifth must yield a
     * CoroutineScopeProvider.
     */
    private LicenseEngineFactory(Provider analyticsProvider, Provider bandwidthProvider, Provider drmProvider, Provider networkProvider, Provider segmentProvider) {
        this.analyticsProvider = analyticsProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.drmProvider = drmProvider;
        this.networkProvider = networkProvider;
        this.segmentProvider = segmentProvider;
    }

    public static LicenseEngineFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new LicenseEngineFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public AdEventReporter get() {
        // Every provider is queried on each call, so whether the reporter's inputs are shared or
        // fresh depends on those providers; a value of the wrong type fails here with
        // ClassCastException.
        return provideLicenseEngine((AdSessionHandle) this.analyticsProvider.get(), (AdsListenerRegistry) this.bandwidthProvider.get(), (ObservableViewGroup) this.drmProvider.get(), (ViewVisibilityCalculator) this.networkProvider.get(), (CoroutineScopeProvider) this.segmentProvider.get());
    }

    public static AdEventReporter provideLicenseEngine(AdSessionHandle adSessionHandle, AdsListenerRegistry adsListenerRegistry, ObservableViewGroup observableViewGroup, ViewVisibilityCalculator viewVisibilityCalculator, CoroutineScopeProvider coroutineScopeProvider) {
        AdEventReporter create = AdvertisingFactories.Companion.provideAdEventReporter(adSessionHandle, adsListenerRegistry, observableViewGroup, viewVisibilityCalculator, coroutineScopeProvider);
        // A null from the companion throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
