/*
 * Builds PlaybackQualityTracker instances for dependency injection. create stores five providers.
 * Each get call resolves all five and passes them to newInstance, which invokes the constructor.
 * newInstance takes ready-made dependencies, so a tracker can also be built without any providers.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for PlaybackQualityTracker. The providers are used by position, in constructor
 * order: coroutine scope provider, playback state source, source list, dispatch listener, player
 * API.
 */
public final class SessionCoordinatorFactory implements Factory {
    /**
     * Supplies the CoroutineScopeProvider, the first constructor argument.
     */
    private final Provider coroutineScopeProvider;

    private final Provider playbackStateSourceProvider;

    private final Provider sourceListProvider;

    /**
     * Supplies the DispatchListener, passed fourth.
     */
    private final Provider dispatchListenerProvider;

    /**
     * Supplies the PlayerApi, passed last.
     */
    private final Provider playerApiProvider;

    private SessionCoordinatorFactory(Provider coroutineScopeProvider, Provider playbackStateSourceProvider, Provider sourceListProvider, Provider dispatchListenerProvider, Provider playerApiProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.sourceListProvider = sourceListProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.playerApiProvider = playerApiProvider;
    }

    @Override
    public PlaybackQualityTracker get() {
        // Arguments are evaluated left to right, so the providers are queried in scope, playback
        // state, source list, dispatch listener, player API order. If any provider returns an
        // object of another type, its cast throws ClassCastException before the tracker is
        // constructed.
        return newInstance((CoroutineScopeProvider) this.coroutineScopeProvider.get(), (PlaybackStateSource) this.playbackStateSourceProvider.get(), (SourceList) this.sourceListProvider.get(), (DispatchListener) this.dispatchListenerProvider.get(), (PlayerApi) this.playerApiProvider.get());
    }

    /**
     * Passes the five dependencies straight to the constructor in the same order, without touching
     * any provider.
     */
    public static PlaybackQualityTracker newInstance(CoroutineScopeProvider coroutineScopeProvider, PlaybackStateSource playbackStateSource, SourceList sourceList, DispatchListener dispatchListener, PlayerApi playerApi) {
        return new PlaybackQualityTracker(coroutineScopeProvider, playbackStateSource, sourceList, dispatchListener, playerApi);
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static SessionCoordinatorFactory create(Provider coroutineScopeProvider, Provider playbackStateSourceProvider, Provider sourceListProvider, Provider dispatchListenerProvider, Provider playerApiProvider) {
        return new SessionCoordinatorFactory(coroutineScopeProvider, playbackStateSourceProvider, sourceListProvider, dispatchListenerProvider, playerApiProvider);
    }
}
