/*
 * A Dagger factory that builds a PlayerRenderersFactory from four injected providers.
 * createFactory wraps the providers, and get() resolves each one, casts it to its parameter type
 * and hands all four to createSessionProvider. That method constructs a new PlayerRenderersFactory
 * on every call.
 */
package com.bitmovin.player.core.renderer;

import android.content.Context;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.ExoPlayerConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionProviderFactory implements Factory {

    private final Provider contextProvider;

    private final Provider dispatchListenerProvider;

    private final Provider rendererReportingProvider;

    private final Provider exoPlayerConfigProvider;

    /**
     * Private, so createFactory is the only way to obtain an instance; the providers are stored
     * unresolved.
     */
    private SessionProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.contextProvider = provider;
        this.dispatchListenerProvider = provider2;
        this.rendererReportingProvider = provider3;
        this.exoPlayerConfigProvider = provider4;
    }

    /**
     * Also usable without providers when the four values are already at hand.
     */
    public static PlayerRenderersFactory createSessionProvider(Context context, DispatchListener dispatchListener, InternalRendererReporting internalRendererReporting, ExoPlayerConfig exoPlayerConfig) {
        return new PlayerRenderersFactory(context, dispatchListener, internalRendererReporting, exoPlayerConfig);
    }

    public static SessionProviderFactory createFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SessionProviderFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public PlayerRenderersFactory get() {
        // Every call queries each provider again, and a provider bound to a different type fails
        // here with ClassCastException.
        return createSessionProvider((Context) this.contextProvider.get(), (DispatchListener) this.dispatchListenerProvider.get(), (InternalRendererReporting) this.rendererReportingProvider.get(), (ExoPlayerConfig) this.exoPlayerConfigProvider.get());
    }
}
