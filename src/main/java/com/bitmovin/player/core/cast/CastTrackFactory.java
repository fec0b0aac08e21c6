/*
 * Dagger factory that builds CastVolumeSynchronizer from a CastSeekHelper, a StateRenderer, the
 * event dispatcher and the Cast context. get resolves the four providers at call time, and
 * newInstance hands them to the constructor in that order.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CastSeekHelper;
import com.bitmovin.player.core.state.StateRenderer;
import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastTrackFactory implements Factory {
    /**
     * playerProvider supplies the CastSeekHelper and sessionProvider the StateRenderer.
     */
    private final Provider<CastSeekHelper> playerProvider;
    private final Provider<StateRenderer> sessionProvider;
    private final Provider<DispatchListener> emitterProvider;
    private final Provider<CastContext> contextProvider;

    private CastTrackFactory(Provider<CastSeekHelper> provider, Provider<StateRenderer> provider2, Provider<DispatchListener> provider3, Provider<CastContext> provider4) {
        this.playerProvider = provider;
        this.sessionProvider = provider2;
        this.emitterProvider = provider3;
        this.contextProvider = provider4;
    }

    public static CastTrackFactory create(Provider<CastSeekHelper> provider, Provider<StateRenderer> provider2, Provider<DispatchListener> provider3, Provider<CastContext> provider4) {
        return new CastTrackFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public CastVolumeSynchronizer get() {
        // Arguments are evaluated left to right, so the seek helper is resolved first and the Cast
        // context last. A throw from any provider means no synchronizer is created.
        return newInstance(this.playerProvider.get(), this.sessionProvider.get(), this.emitterProvider.get(), this.contextProvider.get());
    }

    public static CastVolumeSynchronizer newInstance(CastSeekHelper castSeekHelper, StateRenderer stateRenderer, DispatchListener dispatchListener, CastContext castContext) {
        return new CastVolumeSynchronizer(castSeekHelper, stateRenderer, dispatchListener, castContext);
    }
}
