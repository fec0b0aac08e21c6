/*
 * Dagger factory that builds a new AdScheduler around the DispatchListener its single provider
 * yields; create() only stores the provider, and each get() resolves it again.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackProviderFactory implements Factory {
    private final Provider dispatchListenerProvider;

    private TrackProviderFactory(Provider dispatchListenerProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
    }

    @Override
    public AdScheduler get() {
        // A provider yielding anything but a DispatchListener throws ClassCastException here.
        return newInstance((DispatchListener) this.dispatchListenerProvider.get());
    }

    public static AdScheduler newInstance(DispatchListener dispatchListener) {
        return new AdScheduler(dispatchListener);
    }

    public static TrackProviderFactory create(Provider dispatchListenerProvider) {
        return new TrackProviderFactory(dispatchListenerProvider);
    }
}
