/*
 * Dagger factory for DefaultExoErrorMapper, whose only dependency is a DeficiencyFactory. get()
 * delegates to the static create, which calls the constructor.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.deficiency.DeficiencyFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() builds a new DefaultExoErrorMapper on every call. Its only dependency, the DeficiencyFactory, is
 * fetched again each time.
 */
public final class SourceProvider implements Factory {

    private final Provider deficiencyFactoryProvider;

    private SourceProvider(Provider deficiencyFactoryProvider) {
        this.deficiencyFactoryProvider = deficiencyFactoryProvider;
    }

    @Override
    public DefaultExoErrorMapper get() {
        // The raw provider is cast here, so a value that is not a DeficiencyFactory fails with
        // ClassCastException.
        return create((DeficiencyFactory) this.deficiencyFactoryProvider.get());
    }

    public static DefaultExoErrorMapper create(DeficiencyFactory deficiencyFactory) {
        return new DefaultExoErrorMapper(deficiencyFactory);
    }

    /**
     * Use this static entry point because the constructor is private; it only stores the provider.
     */
    public static SourceProvider create(Provider deficiencyFactoryProvider) {
        return new SourceProvider(deficiencyFactoryProvider);
    }
}
