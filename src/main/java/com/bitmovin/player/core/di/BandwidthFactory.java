/*
 * Dagger factory that supplies a CastSourceController by forwarding to provideBandwidth on the
 * CoreModule given to create; get() and the static provideBandwidth both take that one path, and
 * the module's value goes straight to the caller.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.cast.CastSourceController;
import dagger.internal.Factory;

public final class BandwidthFactory implements Factory {
    private final CoreModule module;

    private BandwidthFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static BandwidthFactory create(CoreModule coreModule) {
        return new BandwidthFactory(coreModule);
    }

    @Override
    public CastSourceController get() {
        return provideBandwidth(this.module);
    }

    public static CastSourceController provideBandwidth(CoreModule coreModule) {
        return coreModule.provideBandwidth();
    }
}
