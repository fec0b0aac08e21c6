package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.deficiency.DeficiencyFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() builds a new ExoErrorMapper2 on every call. Its only dependency, the DeficiencyFactory, is
 * fetched again each time.
 */
public final class SourceProvider implements Factory {

    private final Provider deficiencyFactoryProvider;

    private SourceProvider(Provider deficiencyFactoryProvider) {
        this.deficiencyFactoryProvider = deficiencyFactoryProvider;
    }

    @Override
    public ExoErrorMapper2 get() {
        return create((DeficiencyFactory) this.deficiencyFactoryProvider.get());
    }

    public static ExoErrorMapper2 create(DeficiencyFactory deficiencyFactory) {
        return new ExoErrorMapper2(deficiencyFactory);
    }

    public static SourceProvider create(Provider deficiencyFactoryProvider) {
        return new SourceProvider(deficiencyFactoryProvider);
    }
}
