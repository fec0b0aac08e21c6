/*
 * Dagger factory for SeekController, which needs six collaborators: a coroutine scope provider, a
 * playback state source, a dispatch listener, the source list, the player API and a Resettable. of
 * stores one provider per collaborator. get pulls a fresh value from each on every call and passes
 * them through create, so every call returns a new controller.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory {
    private final Provider scopeProvider;
    private final Provider playbackStateProvider;
    private final Provider listenerProvider;
    private final Provider sourceProvider;
    private final Provider playerProvider;
    /**
     * Supplies the Resettable, an interface that also extends Disposable.
     */
    private final Provider resettableProvider;

    private ControllerFactory(final Provider scopeProvider, final Provider playbackStateProvider, final Provider listenerProvider, final Provider sourceProvider, final Provider playerProvider, final Provider resettableProvider) {
        this.scopeProvider = scopeProvider;
        this.playbackStateProvider = playbackStateProvider;
        this.listenerProvider = listenerProvider;
        this.sourceProvider = sourceProvider;
        this.playerProvider = playerProvider;
        this.resettableProvider = resettableProvider;
    }

    @Override
    public SeekController get() {
        // The argument order here mirrors the constructor. Swapping two providers in of still
        // compiles but fails at runtime in these casts with ClassCastException.
        return create((CoroutineScopeProvider)this.scopeProvider.get(), (PlaybackStateSource)this.playbackStateProvider.get(), (DispatchListener)this.listenerProvider.get(), (SourceList)this.sourceProvider.get(), (PlayerApi)this.playerProvider.get(), (Resettable)this.resettableProvider.get());
    }

    public static SeekController create(final CoroutineScopeProvider scopeProvider, final PlaybackStateSource playbackStateSource, final DispatchListener listener, final SourceList sourceList, final PlayerApi playerApi, final Resettable resettable) {
        return new SeekController(scopeProvider, playbackStateSource, listener, sourceList, playerApi, resettable);
    }

    public static ControllerFactory of(final Provider scopeProvider, final Provider playbackStateProvider, final Provider listenerProvider, final Provider sourceProvider, final Provider playerProvider, final Provider resettableProvider) {
        return new ControllerFactory(scopeProvider, playbackStateProvider, listenerProvider, sourceProvider, playerProvider, resettableProvider);
    }
}
