/*
 * Dagger factory that supplies a PlaybackController by forwarding to provideDrm on the CoreModule
 * given to create; get() and the static provideDrm share that path and pass the value through as
 * is.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.playback.PlaybackController;
import dagger.internal.Factory;

public final class DrmFactory implements Factory {
    private final CoreModule module;

    private DrmFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static DrmFactory create(CoreModule coreModule) {
        return new DrmFactory(coreModule);
    }

    @Override
    public PlaybackController get() {
        return provideDrm(this.module);
    }

    public static PlaybackController provideDrm(CoreModule coreModule) {
        return coreModule.provideDrm();
    }
}
