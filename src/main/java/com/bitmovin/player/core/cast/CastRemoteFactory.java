/*
 * Dagger factory for CastRemoteHolder, built from the Cast context, the source list, a
 * StateRenderer and a coroutine-scope provider. get resolves the four providers at call time, and
 * newInstance calls the constructor with them in that order.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.StateRenderer;
import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastRemoteFactory implements Factory {
    private final Provider<CastContext> contextProvider;
    private final Provider<SourceList> messengerProvider;
    /**
     * trackProvider supplies the StateRenderer, handlerProvider the CoroutineScopeProvider and
     * messengerProvider the SourceList.
     */
    private final Provider<StateRenderer> trackProvider;
    private final Provider<CoroutineScopeProvider> handlerProvider;

    private CastRemoteFactory(Provider<CastContext> provider, Provider<SourceList> provider2, Provider<StateRenderer> provider3, Provider<CoroutineScopeProvider> provider4) {
        this.contextProvider = provider;
        this.messengerProvider = provider2;
        this.trackProvider = provider3;
        this.handlerProvider = provider4;
    }

    public static CastRemoteFactory create(Provider<CastContext> provider, Provider<SourceList> provider2, Provider<StateRenderer> provider3, Provider<CoroutineScopeProvider> provider4) {
        return new CastRemoteFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public CastRemoteHolder get() {
        // Java evaluates these arguments left to right, so the context is resolved first and the
        // coroutine-scope provider last.
        return newInstance(this.contextProvider.get(), this.messengerProvider.get(), this.trackProvider.get(), this.handlerProvider.get());
    }

    public static CastRemoteHolder newInstance(CastContext castContext, SourceList sourceList, StateRenderer stateRenderer, CoroutineScopeProvider coroutineScopeProvider) {
        return new CastRemoteHolder(castContext, sourceList, stateRenderer, coroutineScopeProvider);
    }
}
