package com.bitmovin.player.core.playback;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

/**
 * get() builds a new PlayerEnvironment from the Context and PlayerConfig on every call. Context
 * comes first, matching the constructor.
 */
public final class ContextConfigProvider implements X0.b_2 {

    private final X0.d contextProvider;
    private final X0.d configProvider;

    private ContextConfigProvider(X0.d contextProvider, X0.d configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PlayerEnvironment get() {
        return create(
                (Context) this.contextProvider.get(),
                (PlayerConfig) this.configProvider.get()
        );
    }

    public static PlayerEnvironment create(Context context, PlayerConfig config) {
        return new PlayerEnvironment(context, config);
    }

    public static ContextConfigProvider create(X0.d contextProvider, X0.d configProvider) {
        return new ContextConfigProvider(contextProvider, configProvider);
    }
}
