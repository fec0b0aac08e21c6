/*
 * Dagger factory with no dependencies that returns a newly constructed ImaComponentFactory from
 * each get call. getInstance returns one shared factory held in a lazily initialised holder class.
 */
package com.bitmovin.player.core.ima;

import dagger.internal.Factory;

public final class AdsObjectProvider implements Factory {

    public abstract static class SingletonHolder {
        static final AdsObjectProvider INSTANCE = new AdsObjectProvider();
    }

    public static AdsObjectProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ImaComponentFactory createObject() {
        return new ImaComponentFactory();
    }

    @Override
    public ImaComponentFactory get() {
        return createObject();
    }
}
