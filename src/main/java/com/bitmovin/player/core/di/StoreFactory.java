/*
 * Dagger factory that supplies an AdsLoaderController by forwarding to provideStore on the
 * StoreModule given to create; get() and the static provideStore share that path and pass the
 * value through.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.ima.AdsLoaderController;
import dagger.internal.Factory;

public final class StoreFactory implements Factory {
    private final StoreModule module;

    private StoreFactory(StoreModule storeModule) {
        this.module = storeModule;
    }

    public static StoreFactory create(StoreModule storeModule) {
        return new StoreFactory(storeModule);
    }

    @Override
    public AdsLoaderController get() {
        return provideStore(this.module);
    }

    public static AdsLoaderController provideStore(StoreModule storeModule) {
        return storeModule.provideStore();
    }
}
