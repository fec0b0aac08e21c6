/*
 * Emits a PlayerEvent.Warning with code FeatureContextuallyUnsupported and the caller's message
 * through the given DispatchListener.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;

public abstract class WarningEmitter {
   public static final void emitUnsupportedWarning(com.bitmovin.player.core.dispatch.DispatchListener dispatchListener, String message) {
      emitWarning(dispatchListener, message);
   }

   private static final void emitWarning(com.bitmovin.player.core.dispatch.DispatchListener dispatchListener, String message) {
      // A new Warning event is created for every call; the message is passed as given, without any
      // check.
      dispatchListener.emit( new PlayerEvent.Warning(
              PlayerWarningCode.FeatureContextuallyUnsupported, message
      ));
   }
}
