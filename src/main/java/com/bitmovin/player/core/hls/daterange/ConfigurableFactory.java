/*
 * Dagger factory singleton whose get call returns a fresh EndOnNextDurationResolver each time. The
 * shared instance is created only on first access to the holder class.
 */
package com.bitmovin.player.core.hls.daterange;

import dagger.internal.Factory;

public final class ConfigurableFactory implements Factory {
    public static ConfigurableFactory getInstance() {
        return ConfigurableFactory.SingletonHolder.INSTANCE;
    }

    public static EndOnNextDurationResolver create() {
        return new EndOnNextDurationResolver();
    }

    @Override
    public EndOnNextDurationResolver get() {
        return create();
    }

    public abstract static class SingletonHolder {
        static final ConfigurableFactory INSTANCE = new ConfigurableFactory();
    }
}
