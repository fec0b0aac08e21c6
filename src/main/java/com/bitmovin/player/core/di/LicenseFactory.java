/*
 * Dagger factory that supplies a SyncSource by forwarding to provideLicense on the CoreModule
 * given to create; get() and the static provideLicense share that path and pass the value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.live.SyncSource;
import dagger.internal.Factory;

public final class LicenseFactory implements Factory {
    private final CoreModule module;

    private LicenseFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static LicenseFactory create(CoreModule coreModule) {
        return new LicenseFactory(coreModule);
    }

    @Override
    public SyncSource get() {
        return provideLicense(this.module);
    }

    public static SyncSource provideLicense(CoreModule coreModule) {
        return coreModule.provideLicense();
    }
}
