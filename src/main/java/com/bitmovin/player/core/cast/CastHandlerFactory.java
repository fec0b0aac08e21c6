/*
 * Dagger factory for CastCommandHandler. create keeps a Handler provider and a DispatchListener
 * provider, and get resolves both at call time before newInstance passes them to the constructor
 * in that order.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastHandlerFactory implements Factory {
    private final Provider<Handler> handlerProvider;
    private final Provider<DispatchListener> emitterProvider;

    private CastHandlerFactory(Provider<Handler> provider, Provider<DispatchListener> provider2) {
        this.handlerProvider = provider;
        this.emitterProvider = provider2;
    }

    public static CastHandlerFactory create(Provider<Handler> provider, Provider<DispatchListener> provider2) {
        return new CastHandlerFactory(provider, provider2);
    }

    @Override
    public CastCommandHandler get() {
        // The Handler is resolved before the dispatcher, matching the constructor's parameter
        // order.
        return newInstance(this.handlerProvider.get(), this.emitterProvider.get());
    }

    public static CastCommandHandler newInstance(Handler handler, DispatchListener dispatchListener) {
        return new CastCommandHandler(handler, dispatchListener);
    }
}
