/*
 * Dagger factory that builds a new PlayerEventForwarder around the DispatchListener its single
 * provider yields; create() only stores the provider, and each get() resolves it again.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackSourceProviderFactory implements Factory {
    private final Provider dispatchListenerProvider;

    private PlaybackSourceProviderFactory(Provider dispatchListenerProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
    }

    public static PlaybackSourceProviderFactory create(Provider dispatchListenerProvider) {
        return new PlaybackSourceProviderFactory(dispatchListenerProvider);
    }

    @Override
    public PlayerEventForwarder get() {
        // A provider yielding anything but a DispatchListener throws ClassCastException here,
        // before construction.
        return newInstance((DispatchListener) this.dispatchListenerProvider.get());
    }

    public static PlayerEventForwarder newInstance(DispatchListener dispatchListener) {
        return new PlayerEventForwarder(dispatchListener);
    }
}
