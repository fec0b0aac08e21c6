/*
 * Dagger factory that supplies a CastAudioSync by forwarding to provideStorage on the CoreModule
 * given to create; get() and the static provideStorage share that path and pass the value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.audio.CastAudioSync;
import dagger.internal.Factory;

public final class StorageFactory implements Factory {
    private final CoreModule module;

    private StorageFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static StorageFactory create(CoreModule coreModule) {
        return new StorageFactory(coreModule);
    }

    @Override
    public CastAudioSync get() {
        return provideStorage(this.module);
    }

    public static CastAudioSync provideStorage(CoreModule coreModule) {
        return coreModule.provideStorage();
    }
}
