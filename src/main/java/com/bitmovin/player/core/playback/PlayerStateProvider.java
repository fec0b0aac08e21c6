/*
 * Dagger factory for DefaultPlaybackService, built from eight collaborators. These are a coroutine
 * scope provider, a playback state source, a dispatch listener, a PlayerConfigService, the
 * PlayerApi, the source list, a Seeker and a SeekTarget. get() fetches one value from each stored
 * provider, casts it and passes them to the static create, which calls the constructor. Each call
 * therefore yields a separate service.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerStateProvider implements Factory {

    private final Provider coroutineScopeProvider;
    private final Provider playbackStateSourceProvider;
    private final Provider dispatchListenerProvider;
    /**
     * This field supplies the PlayerConfigService, the fourth argument, which create receives
     * under the name playerState.
     */
    private final Provider playerStateProvider;
    private final Provider playerApiProvider;
    private final Provider sourceListProvider;
    /**
     * Supplies the Seeker from this package; the next field supplies the SeekTarget from the live
     * package.
     */
    private final Provider seekerProvider;
    private final Provider seekTargetProvider;

    /**
     * The argument order must match get(): scope provider, state source, dispatch listener,
     * PlayerConfigService, PlayerApi, SourceList, Seeker, SeekTarget. Fields are stored by position,
     * without null checks.
     */
    private PlayerStateProvider(Provider coroutineScopeProvider, Provider playbackStateSourceProvider, Provider dispatchListenerProvider, Provider playerStateProvider, Provider playerApiProvider, Provider sourceListProvider, Provider seekerProvider, Provider seekTargetProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.playerStateProvider = playerStateProvider;
        this.playerApiProvider = playerApiProvider;
        this.sourceListProvider = sourceListProvider;
        this.seekerProvider = seekerProvider;
        this.seekTargetProvider = seekTargetProvider;
    }

    @Override
    public DefaultPlaybackService get() {
        // Each provider is called exactly once per get(), from first to last. The casts are the
        // only type check, so a provider passed in the wrong position fails here with
        // ClassCastException before any service exists.
        return create(
                (com.bitmovin.player.core.session.CoroutineScopeProvider) this.coroutineScopeProvider.get(),
                (com.bitmovin.player.core.state.PlaybackStateSource) this.playbackStateSourceProvider.get(),
                (DispatchListener) this.dispatchListenerProvider.get(),
                (PlayerConfigService) this.playerStateProvider.get(),
                (PlayerApi) this.playerApiProvider.get(),
                (SourceList) this.sourceListProvider.get(),
                (Seeker) this.seekerProvider.get(),
                (com.bitmovin.player.core.live.SeekTarget) this.seekTargetProvider.get()
        );
    }

    /**
     * Can be called directly with the eight collaborators, without providers. Values pass straight
     * to the constructor with no null checks.
     */
    public static DefaultPlaybackService create(com.bitmovin.player.core.session.CoroutineScopeProvider scopeProvider, com.bitmovin.player.core.state.PlaybackStateSource playbackStateSource, com.bitmovin.player.core.dispatch.DispatchListener dispatchListener, PlayerConfigService playerState, PlayerApi playerApi, com.bitmovin.player.core.playback.SourceList sourceList, com.bitmovin.player.core.playback.Seeker seeker, com.bitmovin.player.core.live.SeekTarget seekTarget) {
        return new DefaultPlaybackService(scopeProvider, playbackStateSource, dispatchListener, playerState, playerApi, sourceList, seeker, seekTarget);
    }

    /**
     * Use this static entry point because the constructor is private. It does not call any
     * provider, so dependencies may still be unavailable when it runs.
     */
    public static PlayerStateProvider create(Provider coroutineScopeProvider, Provider playbackStateSourceProvider, Provider dispatchListenerProvider, Provider playerStateProvider, Provider playerApiProvider, Provider sourceListProvider, Provider seekerProvider, Provider seekTargetProvider) {
        return new PlayerStateProvider(coroutineScopeProvider, playbackStateSourceProvider, dispatchListenerProvider, playerStateProvider, playerApiProvider, sourceListProvider, seekerProvider, seekTargetProvider);
    }
}
