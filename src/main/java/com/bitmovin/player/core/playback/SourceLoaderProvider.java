/*
 * Builds SourceLoader instances for Dagger from four Providers: get() reads each one and casts the
 * values to String, ObservableListener, SourceStateSource and SourceList, and create passes them
 * in that order to the SourceLoader constructor. No instance is kept, so each get() yields a new
 * SourceLoader.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceLoaderProvider implements Factory {
    private final Provider name;
    private final Provider resolver;
    private final Provider settings;
    private final Provider store;

    /**
     * Stored by position: provider feeds the String, provider2 the ObservableListener, provider3
     * the SourceStateSource and provider4 the SourceList. The field names do not match these types.
     */
    private SourceLoaderProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.name = provider;
        this.store = provider2;
        this.settings = provider3;
        this.resolver = provider4;
    }

    @Override
    public SourceLoader get() {
        // A provider returning another type throws ClassCastException here; a null from the String
        // provider passes the cast and reaches the constructor as null.
        return create((String) this.name.get(), (ObservableListener) this.store.get(), (SourceStateSource) this.settings.get(), (SourceList) this.resolver.get());
    }

    public static SourceLoader create(String str, ObservableListener observableListener, SourceStateSource session, SourceList sourceList) {
        return new SourceLoader(str, observableListener, session, sourceList);
    }

    public static SourceLoaderProvider createProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SourceLoaderProvider(provider, provider2, provider3, provider4);
    }
}
