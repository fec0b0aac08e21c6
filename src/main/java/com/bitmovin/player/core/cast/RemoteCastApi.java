/*
 * Remote control API extended with a query for whether casting is active.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlApi;

public interface RemoteCastApi extends RemoteControlApi {
    boolean isCasting();
}
