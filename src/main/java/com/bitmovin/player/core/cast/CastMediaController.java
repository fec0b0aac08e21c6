/*
 * Interface with attach, which takes a RemoteMediaClient, and a no-argument reset.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public interface CastMediaController {
    void attach(RemoteMediaClient remoteMediaClient);

    void reset();
}
