package com.bitmovin.player.core.state;

/**
 * Find, load and remove all take the same c2.d plus String pair.
 */
public interface MetadataStore {
    PlayerState2 findTrack(c2.d clazz, String str);

    void register(StoreAction delegate);

    void unregister(PlayerState2 key);

    PlayerState2 loadTrack(c2.d clazz, String discriminator);

    void removeTrack(c2.d clazz, String discriminator);
}
