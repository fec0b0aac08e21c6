/*
 * of stores four providers, and get resolves each of them every time it is called, casts the
 * results and passes them to create. As a result, every call yields a new DvrWindowListener.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a DvrWindowListener from an id, a session, a listener and a player API.
 */
public final class SourceFactory implements Factory {
    private final Provider idProvider;
    private final Provider sessionProvider;
    private final Provider listenerProvider;
    private final Provider playerProvider;

    private SourceFactory(final Provider idProvider, final Provider sessionProvider, final Provider listenerProvider, final Provider playerProvider) {
        this.idProvider = idProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
        this.playerProvider = playerProvider;
    }

    @Override
    public DvrWindowListener get() {
        // The casts fix the roles: idProvider must yield a String, sessionProvider a
        // SourceStateSource, listenerProvider an ObservableListener and playerProvider a
        // PlayerApi. A mismatch throws ClassCastException.
        return create((String)this.idProvider.get(), (SourceStateSource)this.sessionProvider.get(), (ObservableListener)this.listenerProvider.get(), (PlayerApi)this.playerProvider.get());
    }

    public static DvrWindowListener create(final String id, final SourceStateSource session, final ObservableListener listener, final PlayerApi playerApi) {
        return new DvrWindowListener(id, session, listener, playerApi);
    }

    public static SourceFactory of(final Provider idProvider, final Provider sessionProvider, final Provider listenerProvider, final Provider playerProvider) {
        return new SourceFactory(idProvider, sessionProvider, listenerProvider, playerProvider);
    }
}
