/*
 * Factory producing a new SourceState on each get call, built from the String its single provider
 * yields, which is cast and passed to newInstance.
 */
package com.bitmovin.player.core.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LabelFactory implements Factory {
    private final Provider sourceIdProvider;

    private LabelFactory(Provider provider) {
        this.sourceIdProvider = provider;
    }

    @Override
    public SourceState get() {
        return newInstance((String) this.sourceIdProvider.get());
    }

    public static LabelFactory create(Provider provider) {
        return new LabelFactory(provider);
    }

    public static SourceState newInstance(String sourceId) {
        return new SourceState(sourceId);
    }
}
