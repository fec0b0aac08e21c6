/*
 * Dagger factory for LiveTimeShiftTracker, assembled from a playback state source, the player API,
 * a time provider, a coroutine scope provider, the player configuration and the source list. Each
 * get call resolves all six providers afresh and builds a new tracker through create, which keeps
 * the constructor's parameter order.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.source.TimeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackControllerFactory implements Factory {
    private final Provider playbackStateProvider;
    private final Provider playerProvider;
    private final Provider timeProvider;
    private final Provider scopeProvider;
    private final Provider configProvider;
    private final Provider sourceProvider;

    private PlaybackControllerFactory(final Provider playbackStateProvider, final Provider playerProvider, final Provider timeProvider, final Provider scopeProvider, final Provider configProvider, final Provider sourceProvider) {
        this.playbackStateProvider = playbackStateProvider;
        this.playerProvider = playerProvider;
        this.timeProvider = timeProvider;
        this.scopeProvider = scopeProvider;
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public LiveTimeShiftTracker get() {
        // Unlike the SeekController factory, this one takes the playback state first and the scope
        // provider fourth. of must receive providers in exactly this order, or these casts throw
        // ClassCastException.
        return create((PlaybackStateSource)this.playbackStateProvider.get(), (PlayerApi)this.playerProvider.get(), (TimeProvider)this.timeProvider.get(), (CoroutineScopeProvider)this.scopeProvider.get(), (PlayerConfig)this.configProvider.get(), (SourceList)this.sourceProvider.get());
    }

    public static LiveTimeShiftTracker create(final PlaybackStateSource playbackStateSource, final PlayerApi playerApi, final TimeProvider timeProvider, final CoroutineScopeProvider scopeProvider, final PlayerConfig config, final SourceList sourceList) {
        return new LiveTimeShiftTracker(playbackStateSource, playerApi, timeProvider, scopeProvider, config, sourceList);
    }

    public static PlaybackControllerFactory of(final Provider playbackStateProvider, final Provider playerProvider, final Provider timeProvider, final Provider scopeProvider, final Provider configProvider, final Provider sourceProvider) {
        return new PlaybackControllerFactory(playbackStateProvider, playerProvider, timeProvider, scopeProvider, configProvider, sourceProvider);
    }
}
