/*
 * Dagger factory for PlayerEnvironment, which needs an Android Context and a PlayerConfig. get()
 * reads both providers and hands the values to the static create, which calls the constructor, so
 * each call yields a separate environment.
 */
package com.bitmovin.player.core.playback;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextConfigProvider implements Factory {

    private final Provider contextProvider;
    private final Provider configProvider;

    private ContextConfigProvider(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PlayerEnvironment get() {
        // The context provider is queried before the config provider; swapping the two providers
        // at creation compiles but fails at these casts with ClassCastException.
        return create(
                (Context) this.contextProvider.get(),
                (PlayerConfig) this.configProvider.get()
        );
    }

    public static PlayerEnvironment create(Context context, PlayerConfig config) {
        return new PlayerEnvironment(context, config);
    }

    /**
     * This only wraps the providers and resolves nothing, so the context and config need not be
     * available until get() runs.
     */
    public static ContextConfigProvider create(Provider contextProvider, Provider configProvider) {
        return new ContextConfigProvider(contextProvider, configProvider);
    }
}
