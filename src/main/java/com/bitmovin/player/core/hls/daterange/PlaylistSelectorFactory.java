/*
 * Dagger factory that builds an HlsDateRangeParser from a DateRangeTagParser and a
 * PlaylistTransformer. Each get call draws both from their providers and makes a new parser, so
 * nothing is cached here.
 */
package com.bitmovin.player.core.hls.daterange;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistSelectorFactory implements Factory {
    private final Provider playlistProvider;
    private final Provider selectorProvider;

    private PlaylistSelectorFactory(final Provider playlistProvider, final Provider selectorProvider) {
        this.playlistProvider = playlistProvider;
        this.selectorProvider = selectorProvider;
    }

    @Override
    public HlsDateRangeParser get() {
        // playlistProvider must yield the tag parser and selectorProvider the transformer. Any
        // other type makes these casts throw ClassCastException.
        return create((DateRangeTagParser)this.playlistProvider.get(), (PlaylistTransformer)this.selectorProvider.get());
    }

    public static HlsDateRangeParser create(final DateRangeTagParser tagParser, final PlaylistTransformer transformer) {
        return new HlsDateRangeParser(tagParser, transformer);
    }

    public static PlaylistSelectorFactory of(final Provider playlistProvider, final Provider selectorProvider) {
        return new PlaylistSelectorFactory(playlistProvider, selectorProvider);
    }
}
