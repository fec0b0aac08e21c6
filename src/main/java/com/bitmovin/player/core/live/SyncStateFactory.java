package com.bitmovin.player.core.live;

import com.bitmovin.player.core.drm2.PlayerApi;

/**
 * Builds a LiveOffsetProvider from a single PlayerApi provider.
 */
public final class SyncStateFactory implements X0.b_2 {
    private final X0.d playerProvider;

    private SyncStateFactory(final X0.d playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public LiveOffsetProvider get() {
        // A new instance is built on every call.
        return create((PlayerApi)this.playerProvider.get());
    }

    public static LiveOffsetProvider create(final PlayerApi playerApi) {
        return new LiveOffsetProvider(playerApi);
    }

    public static SyncStateFactory of(final X0.d playerProvider) {
        return new SyncStateFactory(playerProvider);
    }
}
