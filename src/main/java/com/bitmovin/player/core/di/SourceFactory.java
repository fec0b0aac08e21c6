/*
 * Assembles the AdLifecycle from eleven injected dependencies. create and the constructor store
 * the providers, get() reads all eleven on each call and casts them to the parameter types of
 * provideAdLifecycle, and that static method passes them to
 * AdvertisingFactories.Companion.provideAdLifecycle, throwing NullPointerException if it returns
 * null. The lifecycle so built draws on playback state, a dispatch listener, a coroutine scope,
 * the player config, the ad loader, ad playback, the view group, the ad queue, the schedule and
 * seek listeners and the source list.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.advertising.AdLifecycle;
import com.bitmovin.player.core.advertising.AdPlayback;
import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.advertising.AdScheduleListener;
import com.bitmovin.player.core.advertising.AdItemLoader;
import com.bitmovin.player.core.advertising.ObservableViewGroup;
import com.bitmovin.player.core.advertising.SeekListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

/**
 * Field names do not follow the roles. Only position counts: the n-th create argument supplies the
 * n-th provideAdLifecycle parameter. For example, the fifth becomes AdItemLoader and the seventh
 * ObservableViewGroup.
 */
public final class SourceFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider bandwidthProvider;
    private final Provider configProvider;
    private final Provider drmProvider;
    private final Provider licenseProvider;
    private final Provider networkProvider;
    private final Provider rendererProvider;
    private final Provider segmentProvider;
    private final Provider storageProvider;
    private final Provider sourceProvider;
    private final Provider surfaceProvider;
    private final Provider playerProvider;

    /**
     * Two parameters cross over: the fifth, named drmProvider, is stored in playerProvider, and
     * the seventh, named playerProvider, in drmProvider; get() reads those fields to match.
     */
    private SourceFactory(Provider networkProvider, Provider bandwidthProvider, Provider segmentProvider, Provider configProvider, Provider drmProvider, Provider licenseProvider, Provider playerProvider, Provider analyticsProvider, Provider rendererProvider, Provider surfaceProvider, Provider storageProvider) {
        this.networkProvider = networkProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.segmentProvider = segmentProvider;
        this.configProvider = configProvider;
        // Keep this crossing in step with get(): undoing it would feed the ObservableViewGroup
        // provider into the AdItemLoader cast and throw ClassCastException.
        this.playerProvider = drmProvider;
        this.licenseProvider = licenseProvider;
        this.drmProvider = playerProvider;
        this.analyticsProvider = analyticsProvider;
        this.rendererProvider = rendererProvider;
        this.surfaceProvider = surfaceProvider;
        this.storageProvider = storageProvider;
        this.sourceProvider = null;
    }

    public static SourceFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new SourceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override
    public AdLifecycle get() {
        // The other providers line up with their parameters one to one: first PlaybackStateSource,
        // second DispatchListener, third CoroutineScopeProvider, fourth PlayerConfig, sixth
        // AdPlayback, eighth AdQueue, ninth AdScheduleListener, tenth SeekListener, eleventh
        // SourceList; any wrong type throws ClassCastException.
        return provideAdLifecycle((PlaybackStateSource) this.networkProvider.get(), (DispatchListener) this.bandwidthProvider.get(), (CoroutineScopeProvider) this.segmentProvider.get(), (PlayerConfig) this.configProvider.get(), (AdItemLoader) this.playerProvider.get(), (AdPlayback) this.licenseProvider.get(), (ObservableViewGroup) this.drmProvider.get(), (AdQueue) this.analyticsProvider.get(), (AdScheduleListener) this.rendererProvider.get(), (SeekListener) this.surfaceProvider.get(), (SourceList) this.storageProvider.get());
    }

    /**
     * Callable without a factory instance when the values are already in hand; its only check of
     * its own is rejecting a null product.
     */
    public static AdLifecycle provideAdLifecycle(PlaybackStateSource playbackStateSource, DispatchListener dispatchListener, CoroutineScopeProvider coroutineScopeProvider, PlayerConfig playerConfig, AdItemLoader adScheduler2, AdPlayback adPlayback, ObservableViewGroup observableViewGroup, AdQueue adQueue, AdScheduleListener adScheduleListener, SeekListener seekListener, SourceList sourceList) {
        AdLifecycle create = AdvertisingFactories.Companion.provideAdLifecycle(playbackStateSource, dispatchListener, coroutineScopeProvider, playerConfig, adScheduler2, adPlayback, observableViewGroup, adQueue, adScheduleListener, seekListener, sourceList);
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
