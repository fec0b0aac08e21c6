/*
 * Dagger factory that supplies a CastVolumeSynchronizer by forwarding to provideSurface on the
 * PlaybackModule given to create; get() and the static provideSurface share that path and pass the
 * value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.CastVolumeSynchronizer;
import dagger.internal.Factory;

public final class SurfaceFactory implements Factory {
    private final PlaybackModule module;

    private SurfaceFactory(PlaybackModule playbackModule) {
        this.module = playbackModule;
    }

    public static SurfaceFactory create(PlaybackModule playbackModule) {
        return new SurfaceFactory(playbackModule);
    }

    @Override
    public CastVolumeSynchronizer get() {
        return provideSurface(this.module);
    }

    public static CastVolumeSynchronizer provideSurface(PlaybackModule playbackModule) {
        return playbackModule.provideSurface();
    }
}
