package com.bitmovin.player.core.hls.daterange;

import com.bitmovin.player.core.source.AttributeParser;

/**
 * Builds an HlsDateRangeTagParser from a single AttributeParser provider.
 */
public final class PlaylistAdapterFactory implements X0.b_2 {
    private final X0.d stateProvider;

    private PlaylistAdapterFactory(final X0.d stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public HlsDateRangeTagParser get() {
        // stateProvider must yield an AttributeParser; each call makes a new parser.
        return create((AttributeParser)this.stateProvider.get());
    }

    public static HlsDateRangeTagParser create(final AttributeParser attributeParser) {
        return new HlsDateRangeTagParser(attributeParser);
    }

    public static PlaylistAdapterFactory of(final X0.d stateProvider) {
        return new PlaylistAdapterFactory(stateProvider);
    }
}
