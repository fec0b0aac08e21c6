/*
 * Dagger factory that assembles a CastPlayer from six providers: the Cast context, an Android
 * Handler, the event dispatcher, the source list, the remote cast controller and the sources
 * mapper. get resolves every provider when called and passes the values positionally to
 * newInstance, which forwards them unchanged to the CastPlayer constructor.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastControllerFactory implements Factory {
    private final Provider<CastContext> contextProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<DispatchListener> emitterProvider;
    /**
     * messengerProvider yields the SourceList, controllerProvider the RemoteCastController and
     * sessionProvider the CastSourcesMapper.
     */
    private final Provider<SourceList> messengerProvider;
    private final Provider<RemoteCastController> controllerProvider;
    private final Provider<CastSourcesMapper> sessionProvider;

    private CastControllerFactory(Provider<CastContext> provider, Provider<Handler> provider2, Provider<DispatchListener> provider3, Provider<SourceList> provider4, Provider<RemoteCastController> provider5, Provider<CastSourcesMapper> provider6) {
        this.contextProvider = provider;
        this.handlerProvider = provider2;
        this.emitterProvider = provider3;
        this.messengerProvider = provider4;
        this.controllerProvider = provider5;
        this.sessionProvider = provider6;
    }

    public static CastControllerFactory create(Provider<CastContext> provider, Provider<Handler> provider2, Provider<DispatchListener> provider3, Provider<SourceList> provider4, Provider<RemoteCastController> provider5, Provider<CastSourcesMapper> provider6) {
        return new CastControllerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public CastPlayer get() {
        // Resolution happens on each get call, so whether callers share a CastPlayer depends on
        // how the providers and this factory are scoped, not on this code.
        return newInstance(this.contextProvider.get(), this.handlerProvider.get(), this.emitterProvider.get(), this.messengerProvider.get(), this.controllerProvider.get(), this.sessionProvider.get());
    }

    /**
     * Callers that already hold the six objects can call this directly and skip the providers.
     */
    public static CastPlayer newInstance(CastContext castContext, Handler handler, DispatchListener dispatchListener, SourceList sourceList, RemoteCastController remoteCastController, CastSourcesMapper castSourcesMapper) {
        return new CastPlayer(castContext, handler, dispatchListener, sourceList, remoteCastController, castSourcesMapper);
    }
}
