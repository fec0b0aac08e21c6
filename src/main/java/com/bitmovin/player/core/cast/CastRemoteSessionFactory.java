/*
 * Dagger factory that builds the RemoteCastController from the Cast context, a
 * CastMediaController, an EventSink, the event dispatcher and an Android Handler. get resolves the
 * five providers when called, and newInstance forwards them in constructor order. The controller
 * built here is the type that CastTaskRunnable targets to attach and remove remote listeners.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.dispatch.EventSink;
import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastRemoteSessionFactory implements Factory {
    private final Provider<CastContext> contextProvider;
    /**
     * sessionProvider supplies the CastMediaController and trackProvider the EventSink.
     */
    private final Provider<CastMediaController> sessionProvider;
    private final Provider<EventSink> trackProvider;
    private final Provider<DispatchListener> emitterProvider;
    private final Provider<Handler> handlerProvider;

    private CastRemoteSessionFactory(Provider<CastContext> provider, Provider<CastMediaController> provider2, Provider<EventSink> provider3, Provider<DispatchListener> provider4, Provider<Handler> provider5) {
        this.contextProvider = provider;
        this.sessionProvider = provider2;
        this.trackProvider = provider3;
        this.emitterProvider = provider4;
        this.handlerProvider = provider5;
    }

    public static CastRemoteSessionFactory create(Provider<CastContext> provider, Provider<CastMediaController> provider2, Provider<EventSink> provider3, Provider<DispatchListener> provider4, Provider<Handler> provider5) {
        return new CastRemoteSessionFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public RemoteCastController get() {
        // Nothing is cached here, and every get call goes back to the five providers.
        return newInstance(this.contextProvider.get(), this.sessionProvider.get(), this.trackProvider.get(), this.emitterProvider.get(), this.handlerProvider.get());
    }

    public static RemoteCastController newInstance(CastContext castContext, CastMediaController castMediaController, EventSink eventSink, DispatchListener dispatchListener, Handler handler) {
        return new RemoteCastController(castContext, castMediaController, eventSink, dispatchListener, handler);
    }
}
