package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.deficiency.DeficiencyFactory;

/**
 * get() builds a new ExoErrorMapper2 on every call. Its only dependency, the DeficiencyFactory, is
 * fetched again each time.
 */
public final class SourceProvider implements X0.b_2 {

    private final X0.d deficiencyFactoryProvider;

    private SourceProvider(X0.d deficiencyFactoryProvider) {
        this.deficiencyFactoryProvider = deficiencyFactoryProvider;
    }

    @Override
    public ExoErrorMapper2 get() {
        return create((DeficiencyFactory) this.deficiencyFactoryProvider.get());
    }

    public static ExoErrorMapper2 create(DeficiencyFactory deficiencyFactory) {
        return new ExoErrorMapper2(deficiencyFactory);
    }

    public static SourceProvider create(X0.d deficiencyFactoryProvider) {
        return new SourceProvider(deficiencyFactoryProvider);
    }
}
