/*
 * Dagger factory with no dependencies that returns a newly constructed AdsManagerStore from each
 * get call. getInstance returns one shared factory held in a holder class that the JVM initialises
 * on first access.
 */
package com.bitmovin.player.core.ima;

import dagger.internal.Factory;

public final class AdsEventProvider implements Factory {

    public abstract static class SingletonHolder {
        static final AdsEventProvider INSTANCE = new AdsEventProvider();
    }

    public static AdsEventProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static AdsManagerStore createObject() {
        return new AdsManagerStore();
    }

    @Override
    public AdsManagerStore get() {
        return createObject();
    }

}
