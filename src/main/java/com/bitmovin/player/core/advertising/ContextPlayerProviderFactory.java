package com.bitmovin.player.core.advertising;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.factory.AdDataApi;
import com.bitmovin.player.core.playback.SourceController;
import com.bitmovin.player.core.state.Renderer2;

/**
 * Builds a new LazyVideoAdPlayerProvider on every get() from an Android Context and five other
 * dependencies.
 */
public final class ContextPlayerProviderFactory implements X0.b_2 {
    private final X0.d contextProvider;
    private final X0.d playerConfigProvider;
    private final X0.d rendererProvider;
    private final X0.d adTrackerProvider;
    private final X0.d sourceControllerProvider;
    private final X0.d adDataProvider;

    private ContextPlayerProviderFactory(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6) {
        this.contextProvider = provider;
        this.playerConfigProvider = provider2;
        this.rendererProvider = provider3;
        this.adTrackerProvider = provider4;
        this.sourceControllerProvider = provider5;
        this.adDataProvider = provider6;
    }

    /**
     * A dependency of the wrong type throws ClassCastException here; create does not check types.
     */
    @Override
    public LazyVideoAdPlayerProvider get() {
        return newInstance((Context) this.contextProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (Renderer2) this.rendererProvider.get(), (AdTracker) this.adTrackerProvider.get(), (SourceController) this.sourceControllerProvider.get(), (AdDataApi.AdData2) this.adDataProvider.get());
    }

    public static LazyVideoAdPlayerProvider newInstance(Context context, PlayerConfig playerConfig, Renderer2 renderer2, AdTracker adTracker, SourceController sourceController, AdDataApi.AdData2 adData2) {
        return new LazyVideoAdPlayerProvider(context, playerConfig, renderer2, adTracker, sourceController, adData2);
    }

    /**
     * Order is fixed: context, player config, renderer, ad tracker, source controller, ad data.
     */
    public static ContextPlayerProviderFactory create(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6) {
        return new ContextPlayerProviderFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
