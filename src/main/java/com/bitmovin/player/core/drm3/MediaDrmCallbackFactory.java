/*
 * Dagger-style factory that returns a new DefaultFrameworkMediaDrmFactory on every get() call; the
 * one shared factory instance sits in a nested holder class, so it is created the first time
 * getInstance() runs.
 */
package com.bitmovin.player.core.drm3;

import dagger.internal.Factory;

public final class MediaDrmCallbackFactory implements Factory {
    public static MediaDrmCallbackFactory getInstance() {
        return MediaDrmCallbackFactory.SingletonHolder.instance;
    }

    @SuppressWarnings("WeakerAccess")
    public static DefaultFrameworkMediaDrmFactory createDrmCallback() {
        return new DefaultFrameworkMediaDrmFactory();
    }

    @Override
    public DefaultFrameworkMediaDrmFactory get() {
        return createDrmCallback();
    }

    @SuppressWarnings("WeakerAccess")
    public static abstract class SingletonHolder {
        static final MediaDrmCallbackFactory instance = new MediaDrmCallbackFactory();
    }
}
