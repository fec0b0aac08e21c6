/*
 * Dagger factory that turns a provided PlayerConfig into an AdDecodingController. get() fetches
 * the config from the stored provider and passes it to the static create, which builds a new
 * controller on every call.
 */
package com.bitmovin.player.core.playback;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigProvider implements Factory {

    private final Provider configSource;

    private ConfigProvider(Provider configSource) {
        this.configSource = configSource;
    }

    @Override
    public AdDecodingController get() {
        // The Provider is raw, so this cast is the only type check; a provider that yields
        // anything other than a PlayerConfig fails here with ClassCastException.
        return create((com.bitmovin.player.api.PlayerConfig) this.configSource.get());
    }

    public static AdDecodingController create(com.bitmovin.player.api.PlayerConfig config) {
        return new AdDecodingController(config);
    }

    public static ConfigProvider create(Provider configSource) {
        return new ConfigProvider(configSource);
    }
}
