package com.bitmovin.player.core.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SourceState from one String. A null value passes the cast unchanged.
 */
public final class LabelFactory implements Factory {
    private final Provider labelProvider;

    private LabelFactory(Provider provider) {
        this.labelProvider = provider;
    }

    @Override
    public SourceState get() {
        return newInstance((String) this.labelProvider.get());
    }

    public static LabelFactory create(Provider provider) {
        return new LabelFactory(provider);
    }

    public static SourceState newInstance(String str) {
        return new SourceState(str);
    }
}
