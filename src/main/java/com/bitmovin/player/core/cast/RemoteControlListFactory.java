/*
 * Builds CastQueueBuilder instances from a caller-supplied list and RemoteControlConfig, adding a
 * CastMediaInfoFactory taken from a stored provider. RemoteControlListProvider exposes this
 * factory through the CastQueueBuilderFactory interface.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;
import dagger.internal.Provider;

import java.util.List;

public final class RemoteControlListFactory {
    private final Provider<CastMediaInfoBuilder.CastMediaInfoFactory> sessionProvider;

    private RemoteControlListFactory(Provider<CastMediaInfoBuilder.CastMediaInfoFactory> provider) {
        this.sessionProvider = provider;
    }

    public static RemoteControlListFactory provider(Provider<CastMediaInfoBuilder.CastMediaInfoFactory> provider) {
        return new RemoteControlListFactory(provider);
    }

    /**
     * The raw-typed list is passed on as given, and the media-info factory provider is resolved on
     * every call.
     */
    public CastQueueBuilder create(List list, RemoteControlConfig remoteControlConfig) {
        return newInstance(list, remoteControlConfig, this.sessionProvider.get());
    }

    public static CastQueueBuilder newInstance(List list, RemoteControlConfig remoteControlConfig, CastMediaInfoBuilder.CastMediaInfoFactory castMediaInfoFactory) {
        return new CastQueueBuilder(list, remoteControlConfig, castMediaInfoFactory);
    }
}
