package com.bitmovin.player.core.subtitle2;

import com.bitmovin.player.core.deficiency.DeficiencyService2;
import com.bitmovin.player.core.thumbnail.ConfigSource;

/**
 * Builds a CueParser from a ConfigSource, a SubtitleDecoder and a DeficiencyService2. The field
 * names do not match those types (trackProvider yields the DeficiencyService2), so position
 * decides the binding.
 */
public final class CueParserFactory implements X0.b_2 {
    private final X0.d configProvider;
    private final X0.d parserProvider;
    private final X0.d trackProvider;

    private CueParserFactory(X0.d provider, X0.d provider2, X0.d provider3) {
        this.configProvider = provider;
        this.parserProvider = provider2;
        this.trackProvider = provider3;
    }

    /**
     * A new CueParser on each call. A held object of another type throws ClassCastException.
     */
    @Override
    public CueParser get() {
        return newInstance((ConfigSource) this.configProvider.get(), (SubtitleDecoder) this.parserProvider.get(), (DeficiencyService2) this.trackProvider.get());
    }

    public static CueParserFactory create(X0.d provider, X0.d provider2, X0.d provider3) {
        return new CueParserFactory(provider, provider2, provider3);
    }

    public static CueParser newInstance(ConfigSource configSource, SubtitleDecoder subtitleDecoder, DeficiencyService2 deficiencyService2) {
        return new CueParser(configSource, subtitleDecoder, deficiencyService2);
    }
}
