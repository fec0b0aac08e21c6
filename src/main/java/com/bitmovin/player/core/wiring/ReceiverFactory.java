/*
 * Dagger factory that wraps a DispatchListener in a new SingleSourceManager, taking the listener
 * from a stored provider in get() or directly in the static create.
 */
package com.bitmovin.player.core.wiring;

import com.bitmovin.player.core.dispatch.DispatchListener;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ReceiverFactory implements Factory<SingleSourceManager> {
    private final Provider<DispatchListener> dispatchListenerProvider;

    private ReceiverFactory(Provider<DispatchListener> dispatchListenerProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
    }

    @Override
    public SingleSourceManager get() {
        // Resolves the provider on every call, so each manager receives whatever listener instance
        // the provider currently returns.
        return create(this.dispatchListenerProvider.get());
    }

    public static ReceiverFactory create(Provider<DispatchListener> dispatchListenerProvider) {
        return new ReceiverFactory(dispatchListenerProvider);
    }

    public static SingleSourceManager create(DispatchListener dispatchListener) {
        return new SingleSourceManager(dispatchListener);
    }
}
