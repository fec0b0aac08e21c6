package com.bitmovin.player.core.hls.daterange;

/**
 * Builds an HlsDateRangeParser from a tag parser and a transformer.
 */
public final class PlaylistSelectorFactory implements X0.b_2 {
    private final X0.d playlistProvider;
    private final X0.d selectorProvider;

    private PlaylistSelectorFactory(final X0.d playlistProvider, final X0.d selectorProvider) {
        this.playlistProvider = playlistProvider;
        this.selectorProvider = selectorProvider;
    }

    @Override
    public HlsDateRangeParser get() {
        // playlistProvider must supply a DateRangeTagParser and selectorProvider a
        // PlaylistTransformer, or the cast throws.
        return create((DateRangeTagParser)this.playlistProvider.get(), (PlaylistTransformer)this.selectorProvider.get());
    }

    public static HlsDateRangeParser create(final DateRangeTagParser tagParser, final PlaylistTransformer transformer) {
        return new HlsDateRangeParser(tagParser, transformer);
    }

    public static PlaylistSelectorFactory of(final X0.d playlistProvider, final X0.d selectorProvider) {
        return new PlaylistSelectorFactory(playlistProvider, selectorProvider);
    }
}
