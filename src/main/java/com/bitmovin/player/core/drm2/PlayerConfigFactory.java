/*
 * Dagger factory that builds a new ConfigLoadErrorPolicy from a PlayerConfig, taken from the
 * stored provider in get() or passed directly to the static create.
 */
package com.bitmovin.player.core.drm2;

import com.bitmovin.player.api.PlayerConfig;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PlayerConfigFactory implements Factory<ConfigLoadErrorPolicy> {
    private final Provider<PlayerConfig> configProvider;

    private PlayerConfigFactory(Provider<PlayerConfig> provider) {
        this.configProvider = provider;
    }

    @Override
    public ConfigLoadErrorPolicy get() {
        // The provider is resolved on every call, so each policy gets whatever config the provider
        // returns at that moment.
        return create(this.configProvider.get());
    }

    public static PlayerConfigFactory create(Provider<PlayerConfig> provider) {
        return new PlayerConfigFactory(provider);
    }

    public static ConfigLoadErrorPolicy create(PlayerConfig playerConfig) {
        return new ConfigLoadErrorPolicy(playerConfig);
    }
}
