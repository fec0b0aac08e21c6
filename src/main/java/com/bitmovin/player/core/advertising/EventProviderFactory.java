/*
 * Dagger factory that builds a new AdErrorEventEmitter around the DispatchListener its single
 * provider yields; create() only stores the provider, and get() resolves it on each call.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventProviderFactory implements Factory {
    private final Provider dispatchListenerProvider;

    private EventProviderFactory(Provider dispatchListenerProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
    }

    @Override
    public AdErrorEventEmitter get() {
        // A provider yielding anything but a DispatchListener throws ClassCastException here.
        return newInstance((DispatchListener) this.dispatchListenerProvider.get());
    }

    public static AdErrorEventEmitter newInstance(DispatchListener dispatchListener) {
        return new AdErrorEventEmitter(dispatchListener);
    }

    public static EventProviderFactory create(Provider dispatchListenerProvider) {
        return new EventProviderFactory(dispatchListenerProvider);
    }
}
