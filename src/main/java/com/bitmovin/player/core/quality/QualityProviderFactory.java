package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.Session2;

/**
 * Builds a new QualityMonitor on every get() and keeps none, so callers that need one shared
 * monitor must hold on to it themselves.
 */
public final class QualityProviderFactory implements X0.b_2 {
    private final X0.d listenerProvider;
    private final X0.d sessionProvider;
    private final X0.d viewScopeProvider;

    @Override
    public QualityMonitor get() {
        // Each cast throws ClassCastException if the matching field yields an object of another
        // type.
        return newInstance((PlayerCoroutineScope) this.viewScopeProvider.get(), (Session2) this.sessionProvider.get(), (ObservableListener) this.listenerProvider.get());
    }

    private QualityProviderFactory(X0.d viewScopeProvider, X0.d sessionProvider, X0.d listenerProvider) {
        this.viewScopeProvider = viewScopeProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
    }

    public static QualityProviderFactory create(X0.d viewScopeProvider, X0.d sessionProvider, X0.d listenerProvider) {
        return new QualityProviderFactory(viewScopeProvider, sessionProvider, listenerProvider);
    }

    public static QualityMonitor newInstance(PlayerCoroutineScope playerCoroutineScope, Session2 session2, ObservableListener observableListener) {
        return new QualityMonitor(playerCoroutineScope, session2, observableListener);
    }
}
