/*
 * Adapts a RemoteSourceFactory to the CastMediaInfoFactory interface, which CastPlayerFactory and
 * RemoteControlListFactory receive through providers.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;
import com.bitmovin.player.api.source.SourceConfig;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RemoteSourceFactoryProvider implements CastMediaInfoBuilder.CastMediaInfoFactory {
    private final RemoteSourceFactory factory;

    public RemoteSourceFactoryProvider(RemoteSourceFactory remoteSourceFactory) {
        this.factory = remoteSourceFactory;
    }

    public static Provider<CastMediaInfoBuilder.CastMediaInfoFactory> provider(RemoteSourceFactory remoteSourceFactory) {
        // The returned provider hands out this same adapter instance on every get call.
        return InstanceFactory.create(new RemoteSourceFactoryProvider(remoteSourceFactory));
    }

    @Override
    public CastMediaInfoBuilder create(SourceConfig sourceConfig, RemoteControlConfig remoteControlConfig) {
        // Delegates directly and keeps no state between calls.
        return this.factory.create(sourceConfig, remoteControlConfig);
    }
}
