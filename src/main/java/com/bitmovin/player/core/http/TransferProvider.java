/*
 * Dependency injection factory that returns a new DefaultHttpFactoryProvider on each get, reached
 * through one shared instance.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;

public final class TransferProvider implements Factory {
    public static TransferProvider getInstance() {
        return TransferProvider.InstanceHolder.INSTANCE;
    }

    public static DefaultHttpFactoryProvider create() {
        return new DefaultHttpFactoryProvider();
    }

    @Override
    public DefaultHttpFactoryProvider get() {
        return TransferProvider.create();
    }

    /**
     * INSTANCE is created when this holder class is first initialized.
     */
    public static abstract class InstanceHolder {
        static final TransferProvider INSTANCE = new TransferProvider();
    }
}
