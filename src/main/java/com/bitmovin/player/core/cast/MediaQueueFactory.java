/*
 * Factory for MediaQueueWrapper in which the MediaQueue comes from the caller of create and the
 * CoroutineScopeProvider is taken from a stored provider.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.google.android.gms.cast.framework.media.MediaQueue;
import dagger.internal.Provider;

public final class MediaQueueFactory {
    private final Provider<CoroutineScopeProvider> handlerProvider;

    private MediaQueueFactory(Provider<CoroutineScopeProvider> provider) {
        this.handlerProvider = provider;
    }

    public static MediaQueueFactory provider(Provider<CoroutineScopeProvider> provider) {
        return new MediaQueueFactory(provider);
    }

    public MediaQueueWrapper create(MediaQueue mediaQueue) {
        // The provider is resolved on every create call, and its result goes to the wrapper
        // constructor together with the given MediaQueue.
        return newInstance(mediaQueue, this.handlerProvider.get());
    }

    public static MediaQueueWrapper newInstance(MediaQueue mediaQueue, CoroutineScopeProvider coroutineScopeProvider) {
        return new MediaQueueWrapper(mediaQueue, coroutineScopeProvider);
    }
}
