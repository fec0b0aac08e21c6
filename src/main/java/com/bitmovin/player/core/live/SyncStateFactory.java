/*
 * Dagger factory that builds a new LiveOffsetProvider on each get call, from the PlayerApi
 * supplied by its single provider. create performs the same construction for a PlayerApi already
 * available.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.core.drm2.PlayerApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncStateFactory implements Factory {
    private final Provider playerProvider;

    private SyncStateFactory(final Provider playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public LiveOffsetProvider get() {
        return create((PlayerApi)this.playerProvider.get());
    }

    public static LiveOffsetProvider create(final PlayerApi playerApi) {
        return new LiveOffsetProvider(playerApi);
    }

    public static SyncStateFactory of(final Provider playerProvider) {
        return new SyncStateFactory(playerProvider);
    }
}
