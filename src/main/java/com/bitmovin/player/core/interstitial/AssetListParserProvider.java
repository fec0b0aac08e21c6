/*
 * Dagger factory that builds a new HlsAssetListLoader from an HttpDataSourceFactoryFactory and a
 * DispatchListener on each get call.
 */
package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssetListParserProvider implements Factory {

    private final Provider parserProvider;
    private final Provider emitterProvider;

    private AssetListParserProvider(Provider parserProvider, Provider emitterProvider) {
        this.parserProvider = parserProvider;
        this.emitterProvider = emitterProvider;
    }

    @Override
    public HlsAssetListLoader get() {
        // parserProvider must yield an HttpDataSourceFactoryFactory and emitterProvider a
        // DispatchListener. Any other type fails here with ClassCastException.
        return newInstance((HttpDataSourceFactoryFactory) this.parserProvider.get(), (DispatchListener) this.emitterProvider.get());
    }

    public static HlsAssetListLoader newInstance(HttpDataSourceFactoryFactory parser, DispatchListener emitter) {
        return new HlsAssetListLoader(parser, emitter);
    }

    /**
     * Takes the two providers in the order the constructor stores them. Nothing is resolved until
     * get is called.
     */
    public static AssetListParserProvider create(Provider parserProvider, Provider emitterProvider) {
        return new AssetListParserProvider(parserProvider, emitterProvider);
    }
}
