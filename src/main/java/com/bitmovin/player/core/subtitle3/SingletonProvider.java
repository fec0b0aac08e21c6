/*
 * A stateless Dagger factory kept as one shared instance, while each get() returns a new
 * DelegatingSubtitleParserFactory.
 */
package com.bitmovin.player.core.subtitle3;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {

    // Holds the shared factory instance, created on first access.
    public abstract static class InstanceHolder {

        /**
         * JVM class initialization makes this lazy creation thread-safe.
         */
        static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DelegatingSubtitleParserFactory newInstance() {
        return new DelegatingSubtitleParserFactory();
    }

    @Override
    public DelegatingSubtitleParserFactory get() {
        return newInstance();
    }
}
