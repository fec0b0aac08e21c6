/*
 * Dagger factory that supplies a CastPlayer by forwarding to provideNetwork on the CoreModule
 * given to create; get() and the static provideNetwork share that path and pass the value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.playback.CastPlayer;
import dagger.internal.Factory;

public final class NetworkFactory implements Factory {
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
