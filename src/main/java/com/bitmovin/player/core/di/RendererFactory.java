/*
 * Dagger factory that supplies a CastSessionRegistration by forwarding to provideRenderer on the
 * PlaybackModule given to create; get() and the static provideRenderer share that path and pass
 * the value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.CastSessionRegistration;
import dagger.internal.Factory;

public final class RendererFactory implements Factory {
    private final PlaybackModule module;

    private RendererFactory(PlaybackModule playbackModule) {
        this.module = playbackModule;
    }

    public static RendererFactory create(PlaybackModule playbackModule) {
        return new RendererFactory(playbackModule);
    }

    @Override
    public CastSessionRegistration get() {
        return provideRenderer(this.module);
    }

    public static CastSessionRegistration provideRenderer(PlaybackModule playbackModule) {
        return playbackModule.provideRenderer();
    }
}
