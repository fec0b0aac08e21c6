/*
 * Dagger factory that wraps a Handler in a new SimpleEventDispatcher, taking the Handler either
 * from its stored provider through get() or directly through the static create(Handler).
 */
package com.bitmovin.player.core.dispatch;

import android.os.Handler;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class LooperHandlerFactory implements Factory<SimpleEventDispatcher> {
    private final Provider<Handler> handlerProvider;

    private LooperHandlerFactory(Provider<Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public SimpleEventDispatcher get() {
        // The provider is asked again on every call, so each get() yields a separate dispatcher.
        return create(this.handlerProvider.get());
    }

    public static LooperHandlerFactory create(Provider<Handler> handlerProvider) {
        return new LooperHandlerFactory(handlerProvider);
    }

    public static SimpleEventDispatcher create(Handler handler) {
        return new SimpleEventDispatcher(handler);
    }
}
