/*
 * Adapts RemoteControlListFactory to the CastQueueBuilderFactory interface so it can be injected
 * by that type, for example into CastConnectionFactory.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;

public final class RemoteControlListProvider implements CastQueueBuilder.CastQueueBuilderFactory {
    private final RemoteControlListFactory factory;

    public RemoteControlListProvider(RemoteControlListFactory remoteControlListFactory) {
        this.factory = remoteControlListFactory;
    }

    public static Provider<CastQueueBuilder.CastQueueBuilderFactory> provider(RemoteControlListFactory remoteControlListFactory) {
        // InstanceFactory returns this one adapter on every get, so all consumers share it. A null
        // argument is rejected by InstanceFactory.
        return InstanceFactory.create(new RemoteControlListProvider(remoteControlListFactory));
    }

    @Override
    public CastQueueBuilder create(List list, RemoteControlConfig remoteControlConfig) {
        return this.factory.create(list, remoteControlConfig);
    }
}
