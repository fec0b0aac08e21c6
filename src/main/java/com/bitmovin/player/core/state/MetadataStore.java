package com.bitmovin.player.core.state;

import kotlin.reflect.KClass;

/**
 * Find, load and remove all take the same KClass plus String pair.
 */
public interface MetadataStore {
    PlayerState2 findTrack(KClass clazz, String str);

    void register(StoreAction delegate);

    void unregister(PlayerState2 key);

    PlayerState2 loadTrack(KClass clazz, String discriminator);

    void removeTrack(KClass clazz, String discriminator);
}
