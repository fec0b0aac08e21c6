package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.media.MediaQueue;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Adapts MediaQueueFactory to the MediaQueueWrapperFactory interface declared by MediaQueueWrapper, so the
 * factory can be injected through that interface.
 */
public final class MediaQueueFactoryProvider implements MediaQueueWrapper.MediaQueueWrapperFactory {
    private final MediaQueueFactory factory;

    public MediaQueueFactoryProvider(MediaQueueFactory mediaQueueFactory) {
        this.factory = mediaQueueFactory;
    }

    /**
     * Wraps a single adapter instance in an InstanceFactory.
     */
    public static Provider<MediaQueueWrapper.MediaQueueWrapperFactory> provider(MediaQueueFactory mediaQueueFactory) {
        return InstanceFactory.create(new MediaQueueFactoryProvider(mediaQueueFactory));
    }

    @Override
    public MediaQueueWrapper create(MediaQueue mediaQueue) {
        return this.factory.create(mediaQueue);
    }
}
