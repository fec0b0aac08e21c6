package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.InternalMacroConfig;

/**
 * The single provider must supply a PlayerConfig. It is read and cast on every get() call.
 */
public final class PlayerConfigFactory implements X0.b_2 {
    private final X0.d configProvider;

    private PlayerConfigFactory(X0.d provider) {
        this.configProvider = provider;
    }

    public static PlayerConfigFactory create(X0.d provider) {
        return new PlayerConfigFactory(provider);
    }

    @Override
    public InternalMacroConfig get() {
        return provideInternalMacroConfig((PlayerConfig) this.configProvider.get());
    }

    public static InternalMacroConfig provideInternalMacroConfig(PlayerConfig playerConfig) {
        InternalMacroConfig create = AdTrackingFactories.Companion.provideInternalMacroConfig(playerConfig);
        g4.l_2.j(create);
        return create;
    }
}
