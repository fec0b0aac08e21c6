/*
 * Dagger factory for QualityMonitor. Every get() fetches a coroutine scope, a SourceStateSource
 * and an ObservableListener from its providers and passes them, in that order, to newInstance,
 * which creates a new monitor.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QualityProviderFactory implements Factory {
    private final Provider listenerProvider;
    private final Provider sessionProvider;
    private final Provider viewScopeProvider;

    @Override
    public QualityMonitor get() {
        return newInstance((PlayerCoroutineScope) this.viewScopeProvider.get(), (SourceStateSource) this.sessionProvider.get(), (ObservableListener) this.listenerProvider.get());
    }

    /**
     * The parameters come in scope, session, listener order, unlike the field declarations; create
     * and this constructor share that order, so callers must pass providers that way.
     */
    private QualityProviderFactory(Provider viewScopeProvider, Provider sessionProvider, Provider listenerProvider) {
        this.viewScopeProvider = viewScopeProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
    }

    public static QualityProviderFactory create(Provider viewScopeProvider, Provider sessionProvider, Provider listenerProvider) {
        return new QualityProviderFactory(viewScopeProvider, sessionProvider, listenerProvider);
    }

    public static QualityMonitor newInstance(PlayerCoroutineScope playerCoroutineScope, SourceStateSource session2, ObservableListener observableListener) {
        return new QualityMonitor(playerCoroutineScope, session2, observableListener);
    }
}
