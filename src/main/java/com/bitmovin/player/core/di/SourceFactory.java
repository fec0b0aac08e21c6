package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.advertising.AdLifecycle;
import com.bitmovin.player.core.advertising.AdPlayback;
import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.advertising.AdScheduleListener;
import com.bitmovin.player.core.advertising.AdScheduler2;
import com.bitmovin.player.core.advertising.ObservableViewGroup;
import com.bitmovin.player.core.advertising.SeekListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Field names do not follow the roles. Only position counts: the n-th create argument supplies the
 * n-th provideAdLifecycle parameter. For example, the fifth becomes AdScheduler2 and the seventh
 * ObservableViewGroup.
 */
public final class SourceFactory implements X0.b_2 {
    private final X0.d analyticsProvider;
    private final X0.d bandwidthProvider;
    private final X0.d configProvider;
    private final X0.d drmProvider;
    private final X0.d licenseProvider;
    private final X0.d networkProvider;
    private final X0.d rendererProvider;
    private final X0.d segmentProvider;
    private final X0.d storageProvider;
    private final X0.d sourceProvider;
    private final X0.d surfaceProvider;
    private final X0.d playerProvider;

    private SourceFactory(X0.d networkProvider, X0.d bandwidthProvider, X0.d segmentProvider, X0.d configProvider, X0.d drmProvider, X0.d licenseProvider, X0.d playerProvider, X0.d analyticsProvider, X0.d rendererProvider, X0.d surfaceProvider, X0.d storageProvider) {
        this.networkProvider = networkProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.segmentProvider = segmentProvider;
        this.configProvider = configProvider;
        // The fifth argument is stored in playerProvider and the seventh in drmProvider. get()
        // reads them back in those same slots, so the positional mapping holds. Swapping either
        // assignment alone would break it.
        this.playerProvider = drmProvider;
        this.licenseProvider = licenseProvider;
        this.drmProvider = playerProvider;
        this.analyticsProvider = analyticsProvider;
        this.rendererProvider = rendererProvider;
        this.surfaceProvider = surfaceProvider;
        this.storageProvider = storageProvider;
        this.sourceProvider = null;
    }

    public static SourceFactory create(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7, X0.d provider8, X0.d provider9, X0.d provider10, X0.d provider11) {
        return new SourceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override
    public AdLifecycle get() {
        // All eleven providers are read and cast on every call. A provider in the wrong position
        // fails only here, with ClassCastException.
        return provideAdLifecycle((PlaybackStateSource) this.networkProvider.get(), (DispatchListener) this.bandwidthProvider.get(), (CoroutineScopeProvider) this.segmentProvider.get(), (PlayerConfig) this.configProvider.get(), (AdScheduler2) this.playerProvider.get(), (AdPlayback) this.licenseProvider.get(), (ObservableViewGroup) this.drmProvider.get(), (AdQueue) this.analyticsProvider.get(), (AdScheduleListener) this.rendererProvider.get(), (SeekListener) this.surfaceProvider.get(), (SourceList) this.storageProvider.get());
    }

    public static AdLifecycle provideAdLifecycle(PlaybackStateSource playbackStateSource, DispatchListener dispatchListener, CoroutineScopeProvider coroutineScopeProvider, PlayerConfig playerConfig, AdScheduler2 adScheduler2, AdPlayback adPlayback, ObservableViewGroup observableViewGroup, AdQueue adQueue, AdScheduleListener adScheduleListener, SeekListener seekListener, SourceList sourceList) {
        AdLifecycle create = AdvertisingFactories.Companion.provideAdLifecycle(playbackStateSource, dispatchListener, coroutineScopeProvider, playerConfig, adScheduler2, adPlayback, observableViewGroup, adQueue, adScheduleListener, seekListener, sourceList);
        g4.l_2.j(create);
        return create;
    }
}
