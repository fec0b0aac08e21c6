/*
 * Derives an InternalMacroConfig from the PlayerConfig: get() takes the config from the single
 * provider, and the static provideInternalMacroConfig passes it to AdTrackingFactories.Companion,
 * throwing NullPointerException if nothing comes back.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.InternalMacroConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class PlayerConfigFactory implements Factory {
    private final Provider configProvider;

    private PlayerConfigFactory(Provider provider) {
        this.configProvider = provider;
    }

    public static PlayerConfigFactory create(Provider provider) {
        return new PlayerConfigFactory(provider);
    }

    @Override
    public InternalMacroConfig get() {
        // The provider must yield a PlayerConfig; anything else fails the cast with
        // ClassCastException.
        return provideInternalMacroConfig((PlayerConfig) this.configProvider.get());
    }

    public static InternalMacroConfig provideInternalMacroConfig(PlayerConfig playerConfig) {
        InternalMacroConfig create = AdTrackingFactories.Companion.provideInternalMacroConfig(playerConfig);
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
