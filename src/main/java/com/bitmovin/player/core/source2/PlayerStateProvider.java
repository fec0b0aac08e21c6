package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.abr.AdAwareTrackSelector;
import com.bitmovin.player.core.buffer.SegmentPool;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.PlaybackLifecycle;
import com.bitmovin.player.core.session.PlaybackThreadHolder;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.Session2;
import com.bitmovin.player.core.tracks.TrackSelectionsListener;
import com.bitmovin.player.core.tracks.TracksListener;

/**
 * Factory for MediaSourceStateAggregator; holds no state besides its eleven providers.
 */
public final class PlayerStateProvider implements X0.b_2 {

    private final X0.d stringProvider;

    private final X0.d coroutineScopeProvider;

    private final X0.d sessionProvider;

    private final X0.d playerApiProvider;

    private final X0.d playbackLifecycleProvider;

    private final X0.d tracksListenerProvider;

    private final X0.d segmentPoolProvider;

    private final X0.d trackSelectionsListenerProvider;
    private final X0.d trackSelectorProvider;
    private final X0.d observableListenerProvider;
    private final X0.d playbackThreadHolderProvider;

    /**
     * Providers are matched to fields by position only. createFactory must receive them in this
     * order: string, coroutine scope, session, player API, playback lifecycle, tracks listener,
     * segment pool, track selections listener, track selector, observable listener, playback
     * thread holder. Swapping two of them compiles and fails only in get().
     */
    private PlayerStateProvider(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7, X0.d provider8, X0.d provider9, X0.d provider10, X0.d provider11) {
        this.stringProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.sessionProvider = provider3;
        this.playerApiProvider = provider4;
        this.playbackLifecycleProvider = provider5;
        this.tracksListenerProvider = provider6;
        this.segmentPoolProvider = provider7;
        this.trackSelectionsListenerProvider = provider8;
        this.trackSelectorProvider = provider9;
        this.observableListenerProvider = provider10;
        this.playbackThreadHolderProvider = provider11;
    }

    public static MediaSourceStateAggregator createInstance(String str, PlayerCoroutineScope playerCoroutineScope, Session2 session2, PlayerApi playerApi, PlaybackLifecycle playbackLifecycle, TracksListener tracksListener, SegmentPool segmentPool, TrackSelectionsListener trackSelectionsListener, AdAwareTrackSelector adAwareTrackSelector, ObservableListener observableListener, PlaybackThreadHolder playbackThreadHolder) {
        return new MediaSourceStateAggregator(str, playerCoroutineScope, session2, playerApi, playbackLifecycle, tracksListener, segmentPool, trackSelectionsListener, adAwareTrackSelector, observableListener, playbackThreadHolder);
    }

    public static PlayerStateProvider createFactory(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7, X0.d provider8, X0.d provider9, X0.d provider10, X0.d provider11) {
        return new PlayerStateProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override
    public MediaSourceStateAggregator get() {
        // Every call builds a new MediaSourceStateAggregator and reads all eleven providers. A
        // provider of the wrong type throws a ClassCastException here.
        return createInstance((String) this.stringProvider.get(), (PlayerCoroutineScope) this.coroutineScopeProvider.get(), (Session2) this.sessionProvider.get(), (PlayerApi) this.playerApiProvider.get(), (PlaybackLifecycle) this.playbackLifecycleProvider.get(), (TracksListener) this.tracksListenerProvider.get(), (SegmentPool) this.segmentPoolProvider.get(), (TrackSelectionsListener) this.trackSelectionsListenerProvider.get(), (AdAwareTrackSelector) this.trackSelectorProvider.get(), (ObservableListener) this.observableListenerProvider.get(), (PlaybackThreadHolder) this.playbackThreadHolderProvider.get());
    }
}
