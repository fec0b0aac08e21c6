/*
 * Supplies ThumbnailLoader instances to the injection graph: create stores five providers, and
 * each get call pulls one value from every provider, casts it and passes all five to newInstance,
 * which only calls the ThumbnailLoader constructor. The field names do not match what they yield
 * (sourceProvider yields the PlayerCoroutineScope, trackProvider the DisplaySizeProvider), so
 * argument position alone decides the binding.
 */
package com.bitmovin.player.core.session2;

import com.bitmovin.player.core.deficiency.SourceDeficiencyService;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.source.AttributeParser;
import com.bitmovin.player.core.source.DisplaySizeProvider;
import com.bitmovin.player.core.thumbnail.ConfigSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory {
    private final Provider sourceProvider;
    private final Provider configProvider;
    private final Provider stateProvider;
    private final Provider eventProvider;
    private final Provider trackProvider;

    private SessionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.sourceProvider = provider;
        this.configProvider = provider2;
        this.stateProvider = provider3;
        this.eventProvider = provider4;
        this.trackProvider = provider5;
    }

    @Override
    public ThumbnailLoader get() {
        // A fresh ThumbnailLoader is built on every call, and a provider yielding the wrong type
        // fails here with ClassCastException rather than at create.
        return newInstance((PlayerCoroutineScope) this.sourceProvider.get(), (ConfigSource) this.configProvider.get(), (SourceDeficiencyService) this.stateProvider.get(), (AttributeParser) this.eventProvider.get(), (DisplaySizeProvider) this.trackProvider.get());
    }

    public static SessionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SessionFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Takes the five dependencies directly and forwards them unchanged, in the same order, to the
     * ThumbnailLoader constructor.
     */
    public static ThumbnailLoader newInstance(PlayerCoroutineScope playerCoroutineScope, ConfigSource configSource, SourceDeficiencyService deficiencyService2, AttributeParser attributeParser, DisplaySizeProvider displaySizeProvider) {
        return new ThumbnailLoader(playerCoroutineScope, configSource, deficiencyService2, attributeParser, displaySizeProvider);
    }
}
