/*
 * Module that ClientFactory calls to obtain its AdsComponentFactory binding.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.ima.AdsComponentFactory;

public final class ClientModule {
    public final AdsComponentFactory provideClient() {
        return null;
    }
}
