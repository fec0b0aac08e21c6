package com.bitmovin.player.core.subtitle2;

import com.bitmovin.player.core.deficiency.SourceDeficiencyService;
import com.bitmovin.player.core.thumbnail.ConfigSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a CueParser from a ConfigSource, a SubtitleDecoder and a SourceDeficiencyService. The field
 * names do not match those types (trackProvider yields the SourceDeficiencyService), so position
 * decides the binding.
 */
public final class CueParserFactory implements Factory {
    private final Provider configProvider;
    private final Provider parserProvider;
    private final Provider trackProvider;

    private CueParserFactory(Provider provider, Provider provider2, Provider provider3) {
        this.configProvider = provider;
        this.parserProvider = provider2;
        this.trackProvider = provider3;
    }

    /**
     * A new CueParser on each call. A held object of another type throws ClassCastException.
     */
    @Override
    public CueParser get() {
        return newInstance((ConfigSource) this.configProvider.get(), (SubtitleDecoder) this.parserProvider.get(), (SourceDeficiencyService) this.trackProvider.get());
    }

    public static CueParserFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new CueParserFactory(provider, provider2, provider3);
    }

    public static CueParser newInstance(ConfigSource configSource, SubtitleDecoder subtitleDecoder, SourceDeficiencyService deficiencyService2) {
        return new CueParser(configSource, subtitleDecoder, deficiencyService2);
    }
}
