package com.bitmovin.player.core.di;

import com.bitmovin.player.core.live.SyncSource;

/**
 * Each get() asks CoreModule.provideLicense anew and returns the result unchanged. Nothing is
 * cached.
 */
public final class LicenseFactory implements X0.b_2 {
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
