/*
 * Stateless singleton that builds a CastMediaInfoBuilder from a SourceConfig and a
 * RemoteControlConfig.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;
import com.bitmovin.player.api.source.SourceConfig;

public final class RemoteSourceFactory {

    /**
     * The JVM initializes Holder once, on the first getInstance call, so the instance is created
     * lazily and only one ever exists.
     */
    public static abstract class Holder {
        static final RemoteSourceFactory instance = new RemoteSourceFactory();
    }

    public static RemoteSourceFactory getInstance() {
        return Holder.instance;
    }

    public CastMediaInfoBuilder create(SourceConfig sourceConfig, RemoteControlConfig remoteControlConfig) {
        return createSource(sourceConfig, remoteControlConfig);
    }

    public static CastMediaInfoBuilder createSource(SourceConfig sourceConfig, RemoteControlConfig remoteControlConfig) {
        return new CastMediaInfoBuilder(sourceConfig, remoteControlConfig);
    }
}
