/*
 * Dagger factory that builds a CastVideoQualityController from three providers. get() asks each
 * provider for a value on every call and passes them to newInstance, which calls the constructor
 * directly, so each get() yields a new controller whose constructor has already registered its
 * cast listeners.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.cast.CastPlayback;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.SourceList;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastVideoQualityControllerFactory implements Factory {
    private final Provider castPlaybackProvider;
    private final Provider dispatchListenerProvider;
    private final Provider sourceListProvider;

    @Override
    public CastVideoQualityController get() {
        // Each provider value is cast to the type the constructor needs; a provider yielding
        // another type fails here with ClassCastException.
        return newInstance((CastPlayback) this.castPlaybackProvider.get(), (DispatchListener) this.dispatchListenerProvider.get(), (SourceList) this.sourceListProvider.get());
    }

    private CastVideoQualityControllerFactory(Provider castPlaybackProvider, Provider dispatchListenerProvider, Provider sourceListProvider) {
        this.castPlaybackProvider = castPlaybackProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.sourceListProvider = sourceListProvider;
    }

    /**
     * The constructor is private, so create is the way to get a factory.
     */
    public static CastVideoQualityControllerFactory create(Provider castPlaybackProvider, Provider dispatchListenerProvider, Provider sourceListProvider) {
        return new CastVideoQualityControllerFactory(castPlaybackProvider, dispatchListenerProvider, sourceListProvider);
    }

    public static CastVideoQualityController newInstance(CastPlayback castPlayback, DispatchListener dispatchListener, SourceList sourceList) {
        return new CastVideoQualityController(castPlayback, dispatchListener, sourceList);
    }
}
