/*
 * Serves the remote cast API by posting dialog requests to the main handler and answering status
 * queries directly from the BitmovinCastManager singleton; only castVideo can emit a CastStart
 * event.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.dispatch.DispatchListener

internal class CastCommandHandler(
    private val mainHandler: Handler,
    private val eventEmitter: DispatchListener
) : RemoteCastApi {

    override fun castVideo() {
        // Posted, so the dialog runs on the handler's thread whatever thread called castVideo.
        mainHandler.post { showCastDialogAndEmit() }
    }

    override fun castStop() {
        mainHandler.post { BitmovinCastManager.getInstance().showDialog() }
    }

    override fun isCasting(): Boolean {
        return BitmovinCastManager.getInstance().isConnected
    }

    override fun isCastAvailable(): Boolean {
        return BitmovinCastManager.getInstance().isCastAvailable
    }

    override fun isConnecting(): Boolean {
        return BitmovinCastManager.getInstance().isConnecting
    }

    private fun showCastDialogAndEmit() {
        // showDialog returns false when no dialog was shown, so no CastStart is emitted then.
        if (BitmovinCastManager.getInstance().showDialog()) {
            eventEmitter.emit(PlayerEvent.CastStart())
        }
    }
}
