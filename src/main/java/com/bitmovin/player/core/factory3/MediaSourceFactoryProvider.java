/*
 * Maps a CoreSource to the DataSourceFactoryHolder that the MediaSourceFactories methods consume.
 */
package com.bitmovin.player.core.factory3;

import com.bitmovin.player.core.playback.CoreSource;

public interface MediaSourceFactoryProvider {
    DataSourceFactoryHolder create(CoreSource coreSource);
}
