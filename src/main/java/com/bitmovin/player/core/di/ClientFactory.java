/*
 * Dagger factory that supplies an AdsComponentFactory by forwarding to provideClient on the
 * ClientModule given to create; get() and the static provideClient both take that one path, and
 * the module's value goes straight to the caller.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.ima.AdsComponentFactory;
import dagger.internal.Factory;

public final class ClientFactory implements Factory {
    private final ClientModule module;

    private ClientFactory(ClientModule clientModule) {
        this.module = clientModule;
    }

    public static ClientFactory create(ClientModule clientModule) {
        return new ClientFactory(clientModule);
    }

    @Override
    public AdsComponentFactory get() {
        return provideClient(this.module);
    }

    public static AdsComponentFactory provideClient(ClientModule clientModule) {
        return clientModule.provideClient();
    }
}
