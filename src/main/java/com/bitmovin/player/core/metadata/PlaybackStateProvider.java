/*
 * Dagger factory for DashMetadataTracker, which takes a player coroutine scope, a source id, a
 * source state source, an observable listener, the player API and a cue schedule. get resolves all
 * six providers on each call and constructs a new tracker through create.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.source.CueSchedule;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackStateProvider implements Factory {
    private final Provider playerProvider;
    private final Provider sourceProvider;
    private final Provider configProvider;
    private final Provider trackProvider;
    private final Provider mediaProvider;
    private final Provider settingsProvider;

    private PlaybackStateProvider(final Provider playerProvider, final Provider sourceProvider, final Provider configProvider, final Provider trackProvider, final Provider mediaProvider, final Provider settingsProvider) {
        this.playerProvider = playerProvider;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.trackProvider = trackProvider;
        this.mediaProvider = mediaProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DashMetadataTracker get() {
        // Roles follow position: playerProvider yields the PlayerCoroutineScope, sourceProvider
        // the String id, configProvider the SourceStateSource, trackProvider the
        // ObservableListener, mediaProvider the PlayerApi and settingsProvider the CueSchedule. A
        // mismatch throws ClassCastException.
        return create((PlayerCoroutineScope)this.playerProvider.get(), (String)this.sourceProvider.get(), (SourceStateSource)this.configProvider.get(), (ObservableListener)this.trackProvider.get(), (PlayerApi)this.mediaProvider.get(), (CueSchedule)this.settingsProvider.get());
    }

    /**
     * Unlike the ScteMetadataHandler factory, this one takes the scope before the id, so callers
     * must not reuse that argument order.
     */
    public static DashMetadataTracker create(final PlayerCoroutineScope scope, final String id, final SourceStateSource session, final ObservableListener listener, final PlayerApi playerApi, final CueSchedule cueSchedule) {
        return new DashMetadataTracker(scope, id, session, listener, playerApi, cueSchedule);
    }

    public static PlaybackStateProvider of(final Provider playerProvider, final Provider sourceProvider, final Provider configProvider, final Provider trackProvider, final Provider mediaProvider, final Provider settingsProvider) {
        return new PlaybackStateProvider(playerProvider, sourceProvider, configProvider, trackProvider, mediaProvider, settingsProvider);
    }
}
