/*
 * A Dagger factory that builds a MediaSourceStateAggregator from eleven injected providers.
 * createFactory wraps the providers, since the constructor is private. Each get() resolves every
 * provider, casts the results to the expected types and passes them in fixed order to
 * createInstance, which constructs a new aggregator per call.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.abr.AdAwareTrackSelector;
import com.bitmovin.player.core.buffer.SegmentPool;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.PlaybackLifecycle;
import com.bitmovin.player.core.session.PlaybackThreadHolder;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import com.bitmovin.player.core.tracks.TrackSelectionsListener;
import com.bitmovin.player.core.tracks.TracksListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerStateProvider implements Factory {

    /**
     * Resolved to the String passed first to the aggregator.
     */
    private final Provider stringProvider;

    private final Provider coroutineScopeProvider;

    /**
     * Resolved and cast to SourceStateSource in get().
     */
    private final Provider sessionProvider;

    private final Provider playerApiProvider;

    private final Provider playbackLifecycleProvider;

    private final Provider tracksListenerProvider;

    /**
     * Resolved and cast to SegmentPool in get().
     */
    private final Provider segmentPoolProvider;

    private final Provider trackSelectionsListenerProvider;
    /**
     * Resolved and cast to AdAwareTrackSelector in get().
     */
    private final Provider trackSelectorProvider;
    private final Provider observableListenerProvider;
    private final Provider playbackThreadHolderProvider;

    /**
     * The eleven positional providers map to the fields in declaration order, and createFactory
     * and get() both depend on that order staying aligned.
     */
    private PlayerStateProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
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

    /**
     * Builds directly from already resolved values, bypassing the providers; every call yields a
     * new aggregator.
     */
    public static MediaSourceStateAggregator createInstance(String str, PlayerCoroutineScope playerCoroutineScope, SourceStateSource session2, PlayerApi playerApi, PlaybackLifecycle playbackLifecycle, TracksListener tracksListener, SegmentPool segmentPool, TrackSelectionsListener trackSelectionsListener, AdAwareTrackSelector adAwareTrackSelector, ObservableListener observableListener, PlaybackThreadHolder playbackThreadHolder) {
        return new MediaSourceStateAggregator(str, playerCoroutineScope, session2, playerApi, playbackLifecycle, tracksListener, segmentPool, trackSelectionsListener, adAwareTrackSelector, observableListener, playbackThreadHolder);
    }

    public static PlayerStateProvider createFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new PlayerStateProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override
    public MediaSourceStateAggregator get() {
        // The providers are queried lazily on each call, so whether instances are shared depends
        // on their bindings, and a provider bound to another type fails at its cast with
        // ClassCastException.
        return createInstance((String) this.stringProvider.get(), (PlayerCoroutineScope) this.coroutineScopeProvider.get(), (SourceStateSource) this.sessionProvider.get(), (PlayerApi) this.playerApiProvider.get(), (PlaybackLifecycle) this.playbackLifecycleProvider.get(), (TracksListener) this.tracksListenerProvider.get(), (SegmentPool) this.segmentPoolProvider.get(), (TrackSelectionsListener) this.trackSelectionsListenerProvider.get(), (AdAwareTrackSelector) this.trackSelectorProvider.get(), (ObservableListener) this.observableListenerProvider.get(), (PlaybackThreadHolder) this.playbackThreadHolderProvider.get());
    }
}
