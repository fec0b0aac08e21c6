/*
 * Connects a bound radio service to the RadioPlayerController. On connect it copies the service's
 * player into the controller, attaches or reuses the player view, invokes the optional player
 * listener, registers the controller's listener fields for nine event types, and then marks the
 * service as bound. On disconnect it detaches listeners and clears the bound flag.
 */
package app.navigation

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import playback.LocalBinder
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

class RadioServiceConnection(
    private val radioPlayer: RadioPlayerController
) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // The binder must be a LocalBinder, or this cast throws.
        val radioService = (service as LocalBinder).service
        radioPlayer.player = radioService.player
        radioPlayer.radioService = radioService

        // The view is created only once; on later connects the existing view just gets the new
        // player.
        if (radioPlayer.playerView == null) {
            radioPlayer.attachPlayerView(radioPlayer.radioPlayerBinding.playerContainer)
        }
        radioPlayer.playerView?.player = radioPlayer.player
        // The player listener runs after the player and view are set but before the event
        // listeners below are registered.
        radioPlayer.playerListener?.invoke()

        // Each event class is wired to the listener field shown beside it; listeners are added on
        // each connect.
        radioPlayer.player?.let { player ->
            player.on(PlayerEvent.Error::class, radioPlayer.errorListener)
            player.on(SourceEvent.Error::class, radioPlayer.readyListener)
            player.on(PlayerEvent.Playing::class, radioPlayer.playingListener)
            player.on(PlayerEvent.Paused::class, radioPlayer.sourceLoadedListener)
            player.on(PlayerEvent.TimeChanged::class, radioPlayer.playbackFinishedListener)
            player.on(PlayerEvent.Play::class, radioPlayer.pauseListener)
            player.on(PlayerEvent.StallStarted::class, radioPlayer.bufferingListener)
            player.on(PlayerEvent.StallEnded::class, radioPlayer.timeListener)
            player.on(PlayerEvent.Ready::class, radioPlayer.seekListener)
        }

        // The bound flag is set last, after the player, view and listeners are in place.
        radioPlayer.serviceBound = true
    }

    /**
     * Android calls this when the connection to the service is lost, such as when its process
     * dies, not when the client unbinds.
     */
    override fun onServiceDisconnected(className: ComponentName) {
        radioPlayer.detachPlayerListeners()
        radioPlayer.serviceBound = false
    }
}
