/*
 * Dagger factory that builds a CastQueueController from the player config, a media-info builder
 * factory, the source list, the Cast context, a CastStateObserver and the sources mapper. get
 * resolves all six providers when called, and newInstance passes them positionally to the
 * constructor, so the provider order must match the constructor's parameter order.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.playback.SourceList;
import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastPlayerFactory implements Factory {
    private final Provider<PlayerConfig> configProvider;
    /**
     * factoryProvider yields the CastMediaInfoFactory, an interface that
     * RemoteSourceFactoryProvider in this package implements.
     */
    private final Provider<CastMediaInfoBuilder.CastMediaInfoFactory> factoryProvider;
    private final Provider<SourceList> messengerProvider;
    private final Provider<CastContext> contextProvider;
    /**
     * holderProvider yields the CastStateObserver, which newInstance names castConnection.
     */
    private final Provider<CastStateObserver> holderProvider;
    /**
     * sessionProvider yields the CastSourcesMapper.
     */
    private final Provider<CastSourcesMapper> sessionProvider;

    private CastPlayerFactory(Provider<PlayerConfig> provider, Provider<CastMediaInfoBuilder.CastMediaInfoFactory> provider2, Provider<SourceList> provider3, Provider<CastContext> provider4, Provider<CastStateObserver> provider5, Provider<CastSourcesMapper> provider6) {
        this.configProvider = provider;
        this.factoryProvider = provider2;
        this.messengerProvider = provider3;
        this.contextProvider = provider4;
        this.holderProvider = provider5;
        this.sessionProvider = provider6;
    }

    public static CastPlayerFactory create(Provider<PlayerConfig> provider, Provider<CastMediaInfoBuilder.CastMediaInfoFactory> provider2, Provider<SourceList> provider3, Provider<CastContext> provider4, Provider<CastStateObserver> provider5, Provider<CastSourcesMapper> provider6) {
        return new CastPlayerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public CastQueueController get() {
        // If any provider throws, the later providers are not asked and no controller is created.
        return newInstance(this.configProvider.get(), this.factoryProvider.get(), this.messengerProvider.get(), this.contextProvider.get(), this.holderProvider.get(), this.sessionProvider.get());
    }

    public static CastQueueController newInstance(PlayerConfig playerConfig, CastMediaInfoBuilder.CastMediaInfoFactory castMediaInfoFactory, SourceList sourceList, CastContext castContext, CastStateObserver castConnection, CastSourcesMapper castSourcesMapper) {
        return new CastQueueController(playerConfig, castMediaInfoFactory, sourceList, castContext, castConnection, castSourcesMapper);
    }
}
