/*
 * Module behind MediaSourceFactory, RendererFactory and SurfaceFactory, each of which forwards
 * get() to one method here; provideRenderer, for instance, yields a CastSessionRegistration.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.CastSessionRegistration;
import com.bitmovin.player.core.cast.CastVolumeSynchronizer;
import com.bitmovin.player.core.cast.RemoteCastApi;

public final class PlaybackModule {
    public final RemoteCastApi provideMediaSource() {
        return null;
    }

    public final CastSessionRegistration provideRenderer() {
        return null;
    }

    public final CastVolumeSynchronizer provideSurface() {
        return null;
    }
}
