/*
 * Reports a feature that cannot be used in the current context: the message string is wrapped in a
 * PlayerEvent.Warning with code FeatureContextuallyUnsupported and sent through the given
 * DispatchListener's emit.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.dispatch.DispatchListener;

public abstract class WarningEmitter2 {
    public static final void emitWarning(DispatchListener dispatchListener, String str) {
        emitWarningEvent(dispatchListener, str);
    }

    private static final void emitWarningEvent(DispatchListener dispatchListener, String str) {
        dispatchListener.emit(new PlayerEvent.Warning(PlayerWarningCode.FeatureContextuallyUnsupported, str));
    }
}
