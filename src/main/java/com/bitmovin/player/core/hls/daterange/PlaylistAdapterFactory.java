/*
 * Dagger factory that builds an HlsDateRangeTagParser around an AttributeParser. of wraps a
 * provider, and each get call pulls a value from it and constructs a new parser through the static
 * create, which callers can also use directly.
 */
package com.bitmovin.player.core.hls.daterange;

import com.bitmovin.player.core.source.AttributeParser;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistAdapterFactory implements Factory {
    private final Provider stateProvider;

    private PlaylistAdapterFactory(final Provider stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public HlsDateRangeTagParser get() {
        // The cast throws ClassCastException if the provider yields anything other than an
        // AttributeParser.
        return create((AttributeParser)this.stateProvider.get());
    }

    public static HlsDateRangeTagParser create(final AttributeParser attributeParser) {
        return new HlsDateRangeTagParser(attributeParser);
    }

    public static PlaylistAdapterFactory of(final Provider stateProvider) {
        return new PlaylistAdapterFactory(stateProvider);
    }
}
