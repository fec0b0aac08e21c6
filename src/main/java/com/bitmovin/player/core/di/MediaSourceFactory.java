/*
 * Dagger factory that supplies a RemoteCastApi by forwarding to provideMediaSource on the
 * PlaybackModule given to create; get() and the static provideMediaSource share that path and pass
 * the value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.RemoteCastApi;
import dagger.internal.Factory;

public final class MediaSourceFactory implements Factory {
    private final PlaybackModule module;

    private MediaSourceFactory(PlaybackModule playbackModule) {
        this.module = playbackModule;
    }

    public static MediaSourceFactory create(PlaybackModule playbackModule) {
        return new MediaSourceFactory(playbackModule);
    }

    @Override
    public RemoteCastApi get() {
        return provideMediaSource(this.module);
    }

    public static RemoteCastApi provideMediaSource(PlaybackModule playbackModule) {
        return playbackModule.provideMediaSource();
    }
}
