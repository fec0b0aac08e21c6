/*
 * Dagger factory for PlaybackStateSynchronizer. It is built from a coroutine scope provider, a
 * playback state source, a dispatch listener, two PlaybackController instances and a Resettable.
 * get() resolves each stored provider, casts it and passes the values to the static create, which
 * calls the constructor, giving a new synchronizer per call.
 */
package com.bitmovin.player.core.playback;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SixDepProvider implements Factory {

    private final Provider coroutineScopeProvider;
    private final Provider playbackStateSourceProvider;
    private final Provider dispatchListenerProvider;
    /**
     * The local and cast controllers both come from providers of the same PlaybackController type.
     * Swapping these two providers passes every cast and silently exchanges the two controllers
     * inside PlaybackStateSynchronizer.
     */
    private final Provider localPlaybackServiceProvider;
    private final Provider castPlaybackServiceProvider;
    /**
     * Supplies the Resettable from the live package, the last argument.
     */
    private final Provider resettableProvider;

    /**
     * Stores providers by position without calling or null-checking them.
     */
    private SixDepProvider(Provider coroutineScopeProvider, Provider playbackStateSourceProvider, Provider dispatchListenerProvider, Provider localPlaybackServiceProvider, Provider castPlaybackServiceProvider, Provider resettableProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.localPlaybackServiceProvider = localPlaybackServiceProvider;
        this.castPlaybackServiceProvider = castPlaybackServiceProvider;
        this.resettableProvider = resettableProvider;
    }

    @Override
    public PlaybackStateSynchronizer get() {
        // Providers are read once each, in field order. A wrong type fails here with
        // ClassCastException, except for the two controller slots, which share a type.
        return create((com.bitmovin.player.core.session.CoroutineScopeProvider) this.coroutineScopeProvider.get(), (com.bitmovin.player.core.state.PlaybackStateSource) this.playbackStateSourceProvider.get(), (com.bitmovin.player.core.dispatch.DispatchListener) this.dispatchListenerProvider.get(), (PlaybackController) this.localPlaybackServiceProvider.get(), (PlaybackController) this.castPlaybackServiceProvider.get(), (com.bitmovin.player.core.live.Resettable) this.resettableProvider.get());
    }

    /**
     * Can be called directly with the six collaborators. The fourth argument is the local
     * controller and the fifth the cast controller, matching the parameter names.
     */
    public static PlaybackStateSynchronizer create(com.bitmovin.player.core.session.CoroutineScopeProvider scopeProvider, com.bitmovin.player.core.state.PlaybackStateSource playbackStateSource, com.bitmovin.player.core.dispatch.DispatchListener dispatchListener, PlaybackController localPlaybackService, PlaybackController castPlaybackService, com.bitmovin.player.core.live.Resettable resettable){
        return new PlaybackStateSynchronizer(scopeProvider, playbackStateSource, dispatchListener, localPlaybackService, castPlaybackService, resettable);
    }

    /**
     * Use this static entry point because the constructor is private; nothing is resolved until
     * get().
     */
    public static SixDepProvider create(Provider coroutineScopeProvider, Provider playbackStateSourceProvider, Provider dispatchListenerProvider, Provider localPlaybackServiceProvider, Provider castPlaybackServiceProvider, Provider resettableProvider) {
        return new SixDepProvider(coroutineScopeProvider, playbackStateSourceProvider, dispatchListenerProvider, localPlaybackServiceProvider, castPlaybackServiceProvider, resettableProvider);
    }
}
