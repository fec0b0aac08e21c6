package com.bitmovin.player.core.live;

import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Builds a SeekController from six providers, one of them a Resettable.
 */
public final class ControllerFactory implements X0.b_2 {
    private final X0.d scopeProvider;
    private final X0.d playbackStateProvider;
    private final X0.d listenerProvider;
    private final X0.d sourceProvider;
    private final X0.d playerProvider;
    private final X0.d resettableProvider;

    private ControllerFactory(final X0.d scopeProvider, final X0.d playbackStateProvider, final X0.d listenerProvider, final X0.d sourceProvider, final X0.d playerProvider, final X0.d resettableProvider) {
        this.scopeProvider = scopeProvider;
        this.playbackStateProvider = playbackStateProvider;
        this.listenerProvider = listenerProvider;
        this.sourceProvider = sourceProvider;
        this.playerProvider = playerProvider;
        this.resettableProvider = resettableProvider;
    }

    @Override
    public SeekController get() {
        // Calls get() on every provider and returns a new controller each time; provider types
        // must match the casts.
        return create((CoroutineScopeProvider)this.scopeProvider.get(), (PlaybackStateSource)this.playbackStateProvider.get(), (DispatchListener)this.listenerProvider.get(), (SourceList)this.sourceProvider.get(), (PlayerApi)this.playerProvider.get(), (Resettable)this.resettableProvider.get());
    }

    public static SeekController create(final CoroutineScopeProvider scopeProvider, final PlaybackStateSource playbackStateSource, final DispatchListener listener, final SourceList sourceList, final PlayerApi playerApi, final Resettable resettable) {
        return new SeekController(scopeProvider, playbackStateSource, listener, sourceList, playerApi, resettable);
    }

    /**
     * Order: scope provider, playback state source, dispatch listener, source list, player API,
     * resettable.
     */
    public static ControllerFactory of(final X0.d scopeProvider, final X0.d playbackStateProvider, final X0.d listenerProvider, final X0.d sourceProvider, final X0.d playerProvider, final X0.d resettableProvider) {
        return new ControllerFactory(scopeProvider, playbackStateProvider, listenerProvider, sourceProvider, playerProvider, resettableProvider);
    }
}
