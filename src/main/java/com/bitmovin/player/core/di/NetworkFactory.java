package com.bitmovin.player.core.di;

import com.bitmovin.player.core.playback.CastPlayer;

/**
 * Each get() asks CoreModule.provideNetwork anew and returns the result unchanged. This class
 * caches nothing.
 */
public final class NetworkFactory implements X0.b_2 {
    private final CoreModule module;

    private NetworkFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static NetworkFactory create(CoreModule coreModule) {
        return new NetworkFactory(coreModule);
    }

    @Override
    public CastPlayer get() {
        return provideNetwork(this.module);
    }

    public static CastPlayer provideNetwork(CoreModule coreModule) {
        return coreModule.provideNetwork();
    }
}
