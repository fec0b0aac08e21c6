package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Builds a new AnalyticsSourceTracker on each get(). createFactory must receive its providers in
 * the order playback state, source list, player API, or the casts in get() fail.
 */
public final class SourceDependenciesProvider implements X0.b_2 {

    private final X0.d playbackStateSourceProvider;

    private final X0.d sourceListProvider;

    private final X0.d playerApiProvider;

    private SourceDependenciesProvider(X0.d provider, X0.d provider2, X0.d provider3) {
        this.playbackStateSourceProvider = provider;
        this.sourceListProvider = provider2;
        this.playerApiProvider = provider3;
    }

    public static AnalyticsSourceTracker createSource(PlaybackStateSource playbackStateSource, SourceList sourceList, PlayerApi playerApi) {
        return new AnalyticsSourceTracker(playbackStateSource, sourceList, playerApi);
    }

    public static SourceDependenciesProvider createFactory(X0.d provider, X0.d provider2, X0.d provider3) {
        return new SourceDependenciesProvider(provider, provider2, provider3);
    }

    @Override
    public AnalyticsSourceTracker get() {
        return createSource((PlaybackStateSource) this.playbackStateSourceProvider.get(), (SourceList) this.sourceListProvider.get(), (PlayerApi) this.playerApiProvider.get());
    }
}
