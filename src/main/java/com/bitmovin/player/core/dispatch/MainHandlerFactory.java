/*
 * Dagger factory that wraps a Handler in a new PlayerEventDispatcher, taking the Handler either
 * from its stored provider through get() or directly through the static create(Handler).
 */
package com.bitmovin.player.core.dispatch;

import android.os.Handler;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class MainHandlerFactory implements Factory<PlayerEventDispatcher> {
    private final Provider<Handler> handlerProvider;

    private MainHandlerFactory(Provider<Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public PlayerEventDispatcher get() {
        // The provider is asked again on every call, so each get() yields a separate dispatcher.
        return create(this.handlerProvider.get());
    }

    public static MainHandlerFactory create(Provider<Handler> handlerProvider) {
        return new MainHandlerFactory(handlerProvider);
    }

    public static PlayerEventDispatcher create(Handler handler) {
        return new PlayerEventDispatcher(handler);
    }
}
