/*
 * Module that StoreFactory calls to obtain its AdsLoaderController binding.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.ima.AdsLoaderController;

public final class StoreModule {
    public final AdsLoaderController provideStore() {
        return null;
    }
}
