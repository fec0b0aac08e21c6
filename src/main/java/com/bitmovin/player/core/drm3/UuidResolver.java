/*
 * Maps a scheme UUID to a result object; callers must cast the untyped return value.
 */
package com.bitmovin.player.core.drm3;

import java.util.UUID;

public interface UuidResolver {
    Object resolve(UUID schemeUuid);
}
