package com.bitmovin.player.core.playback;

/**
 * get() builds a new AdDecodingController from the PlayerConfig on every call. Nothing is cached.
 */
public final class ConfigProvider implements X0.b_2 {

    private final X0.d configSource;

    private ConfigProvider(X0.d configSource) {
        this.configSource = configSource;
    }

    @Override
    public AdDecodingController get() {
        return create((com.bitmovin.player.api.PlayerConfig) this.configSource.get());
    }

    public static AdDecodingController create(com.bitmovin.player.api.PlayerConfig config) {
        return new AdDecodingController(config);
    }

    public static ConfigProvider create(X0.d configSource) {
        return new ConfigProvider(configSource);
    }
}
