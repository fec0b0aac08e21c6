package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.session.CastSeekHelper;

/**
 * Each get() fetches the CastSeekHelper again and wraps it in a new UrlMetadataLoader.
 */
public final class SingleDependencyProvider implements X0.b_2 {
    private final X0.d provider;

    private SingleDependencyProvider(X0.d provider) {
        this.provider = provider;
    }

    @Override
    public UrlMetadataLoader get() {
        return wrap((CastSeekHelper) this.provider.get());
    }

    public static UrlMetadataLoader wrap(CastSeekHelper castSeekHelper) {
        return new UrlMetadataLoader(castSeekHelper);
    }

    public static SingleDependencyProvider createProvider(X0.d provider) {
        return new SingleDependencyProvider(provider);
    }
}
