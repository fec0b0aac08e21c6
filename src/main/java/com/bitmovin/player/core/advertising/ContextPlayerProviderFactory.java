/*
 * Dagger factory that builds a LazyVideoAdPlayerProvider from an Android Context, a player config,
 * a player state source, an ad tracker, a source controller and an ad player component factory.
 * create() only stores the six providers; each get() resolves and casts them again and constructs
 * a new provider.
 */
package com.bitmovin.player.core.advertising;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.factory.PlayerScope;
import com.bitmovin.player.core.playback.SourceController;
import com.bitmovin.player.core.state.PlayerStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextPlayerProviderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider playerConfigProvider;
    private final Provider rendererProvider;
    private final Provider adTrackerProvider;
    private final Provider sourceControllerProvider;
    private final Provider adDataProvider;

    /**
     * Position matters: the six providers feed, in order, the context, config, state source,
     * tracker, source controller and component factory.
     */
    private ContextPlayerProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.contextProvider = provider;
        this.playerConfigProvider = provider2;
        this.rendererProvider = provider3;
        this.adTrackerProvider = provider4;
        this.sourceControllerProvider = provider5;
        this.adDataProvider = provider6;
    }

    @Override
    public LazyVideoAdPlayerProvider get() {
        // rendererProvider must yield a PlayerStateSource and adDataProvider a
        // PlayerScope.AdPlayerComponentFactory; any other type throws ClassCastException here.
        return newInstance((Context) this.contextProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (PlayerStateSource) this.rendererProvider.get(), (AdTracker) this.adTrackerProvider.get(), (SourceController) this.sourceControllerProvider.get(), (PlayerScope.AdPlayerComponentFactory) this.adDataProvider.get());
    }

    /**
     * Builds directly from ready instances, in the same argument order as the constructor.
     */
    public static LazyVideoAdPlayerProvider newInstance(Context context, PlayerConfig playerConfig, PlayerStateSource renderer2, AdTracker adTracker, SourceController sourceController, PlayerScope.AdPlayerComponentFactory adData2) {
        return new LazyVideoAdPlayerProvider(context, playerConfig, renderer2, adTracker, sourceController, adData2);
    }

    public static ContextPlayerProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ContextPlayerProviderFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
