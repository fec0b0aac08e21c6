/*
 * A Dagger factory that builds an AnalyticsSourceTracker from three injected providers. get()
 * resolves each provider, casts the values and passes them to createSource, which creates a new
 * tracker per call.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceDependenciesProvider implements Factory {

    private final Provider playbackStateSourceProvider;

    private final Provider sourceListProvider;

    private final Provider playerApiProvider;

    private SourceDependenciesProvider(Provider playbackStateSourceProvider, Provider sourceListProvider, Provider playerApiProvider) {
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.sourceListProvider = sourceListProvider;
        this.playerApiProvider = playerApiProvider;
    }

    /**
     * Builds directly from already resolved values, bypassing the providers.
     */
    public static AnalyticsSourceTracker createSource(PlaybackStateSource playbackStateSource, SourceList sourceList, PlayerApi playerApi) {
        return new AnalyticsSourceTracker(playbackStateSource, sourceList, playerApi);
    }

    public static SourceDependenciesProvider createFactory(Provider playbackStateSourceProvider, Provider sourceListProvider, Provider playerApiProvider) {
        return new SourceDependenciesProvider(playbackStateSourceProvider, sourceListProvider, playerApiProvider);
    }

    @Override
    public AnalyticsSourceTracker get() {
        // The providers are resolved on every call in constructor order, and a value of an
        // unexpected type fails at its cast with ClassCastException.
        return createSource((PlaybackStateSource) this.playbackStateSourceProvider.get(), (SourceList) this.sourceListProvider.get(), (PlayerApi) this.playerApiProvider.get());
    }
}
