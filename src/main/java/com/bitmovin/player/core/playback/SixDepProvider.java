package com.bitmovin.player.core.playback;

/**
 * Produces a new PlaybackStateSynchronizer on every get(), fetching all six dependencies again.
 */
public final class SixDepProvider implements X0.b_2 {

    private final X0.d coroutineScopeProvider;
    private final X0.d playbackStateSourceProvider;
    private final X0.d dispatchListenerProvider;
    private final X0.d localPlaybackServiceProvider;
    private final X0.d castPlaybackServiceProvider;
    private final X0.d resettableProvider;

    /**
     * Order matters most for the fourth and fifth arguments. Both are cast to PlaybackController,
     * so swapping the local and cast services compiles and runs without error but wires them the
     * wrong way round.
     */
    private SixDepProvider(X0.d coroutineScopeProvider, X0.d playbackStateSourceProvider, X0.d dispatchListenerProvider, X0.d localPlaybackServiceProvider, X0.d castPlaybackServiceProvider, X0.d resettableProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.localPlaybackServiceProvider = localPlaybackServiceProvider;
        this.castPlaybackServiceProvider = castPlaybackServiceProvider;
        this.resettableProvider = resettableProvider;
    }

    @Override
    public PlaybackStateSynchronizer get() {
        // Casts run left to right. A mismatch in any other position throws ClassCastException.
        return create((com.bitmovin.player.core.session.CoroutineScopeProvider) this.coroutineScopeProvider.get(), (com.bitmovin.player.core.state.PlaybackStateSource) this.playbackStateSourceProvider.get(), (com.bitmovin.player.core.dispatch.DispatchListener) this.dispatchListenerProvider.get(), (PlaybackController) this.localPlaybackServiceProvider.get(), (PlaybackController) this.castPlaybackServiceProvider.get(), (com.bitmovin.player.core.live.Resettable) this.resettableProvider.get());
    }

    public static PlaybackStateSynchronizer create(com.bitmovin.player.core.session.CoroutineScopeProvider scopeProvider, com.bitmovin.player.core.state.PlaybackStateSource playbackStateSource, com.bitmovin.player.core.dispatch.DispatchListener dispatchListener, PlaybackController localPlaybackService, PlaybackController castPlaybackService, com.bitmovin.player.core.live.Resettable resettable){
        return new PlaybackStateSynchronizer(scopeProvider, playbackStateSource, dispatchListener, localPlaybackService, castPlaybackService, resettable);
    }

    public static SixDepProvider create(X0.d coroutineScopeProvider, X0.d playbackStateSourceProvider, X0.d dispatchListenerProvider, X0.d localPlaybackServiceProvider, X0.d castPlaybackServiceProvider, X0.d resettableProvider) {
        return new SixDepProvider(coroutineScopeProvider, playbackStateSourceProvider, dispatchListenerProvider, localPlaybackServiceProvider, castPlaybackServiceProvider, resettableProvider);
    }
}
