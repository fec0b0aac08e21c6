/*
 * Reports a cast session that ended with an error code as a RemotePlaybackFailed warning on the
 * given DispatchListener. The public method only forwards to the private builder.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.dispatch.DispatchListener;

public abstract class CastSessionErrorEvents {
    public static final void emitSessionError(DispatchListener dispatchListener, int errorCode) {
        buildSessionError(dispatchListener, errorCode);
    }

    // The message joins the prefix, the error code and the suffix.
    private static final void buildSessionError(DispatchListener dispatchListener, int errorCode) {
        // For example, with errorCode 7 the text reads "...ended with an error code: 7 See..."
        // with the code printed as a plain decimal int.
        dispatchListener.emit(new PlayerEvent.Warning(PlayerWarningCode.RemotePlaybackFailed, "The cast session ended with an error code: " + errorCode + " See https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes for details."));
    }
}
