/*
 * Turns Cast load outcomes into player events on a DispatchListener. A failed load becomes a
 * RemotePlaybackFailed warning that describes the MediaError and Status, and a load result becomes
 * an informational event that carries the channel status. The public methods only delegate to
 * private builders, which format the text and emit it.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Status;

import kotlin.text.StringsKt;

public abstract class CastErrorEvents {
    public static final void emitLoadError(DispatchListener dispatchListener, MediaError mediaError, Status status) {
        buildLoadError(dispatchListener, mediaError, status);
    }

    public static final void emitLoadResult(DispatchListener dispatchListener, RemoteMediaClient.MediaChannelResult mediaChannelResult) {
        buildLoadResult(dispatchListener, mediaChannelResult);
    }

    private static final void buildLoadError(DispatchListener dispatchListener, MediaError mediaError, Status status) {
        // trimIndent drops the blank first and last lines and strips the common eight-space
        // indent, so the message starts with "A media error occurred" and each field sits on its
        // own unindented line. mediaError must be non-null because its getters are called.
        dispatchListener.emit(new PlayerEvent.Warning(PlayerWarningCode.RemotePlaybackFailed, StringsKt.trimIndent("\n        A media error occurred when loading the stream on the connected cast-compatible device:\n        Cast Status: " + status + "\n        Reason: " + mediaError.getReason() + "\n        Type: " + mediaError.getType() + "\n        Detailed error code: " + mediaError.getDetailedErrorCode() + "\n\n        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.\n        ")));
    }

    private static final void buildLoadResult(DispatchListener dispatchListener, RemoteMediaClient.MediaChannelResult mediaChannelResult) {
        // The status is added through string concatenation, so its toString form appears in the
        // message.
        dispatchListener.emit(new PlayerEvent.Info("Loading the stream on the connected cast-compatible device resulted in cast status " + mediaChannelResult.getStatus() + ". See https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes for details. "));
    }
}
