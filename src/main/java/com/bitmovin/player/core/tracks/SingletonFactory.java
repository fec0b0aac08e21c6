/*
 * Stateless factory for CaptionLabelProvider. Its one shared instance is created by the nested
 * holder class, which Java initialises on the first getInstance call. Each get call returns a new
 * provider.
 */
package com.bitmovin.player.core.tracks;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {

    public abstract static class InstanceHolder {
        static final SingletonFactory instance = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public CaptionLabelProvider get() {
        return createDispatcher();
    }

    public static CaptionLabelProvider createDispatcher() {
        return new CaptionLabelProvider();
    }
}
