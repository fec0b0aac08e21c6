package app.cds.viewmodel

import com.bitmovin.player.api.event.PlayerEvent
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity

/**
 * Handles Bitmovin player events on DetailActivity.
 * The mode parameter determines which event this listener handles.
 */
internal class DetailPlayerListener(
    private val activity: DetailActivity,
    private val mode: Int,
) : (Any) -> Unit {

    /**
     * mode picks the event: 0 handles Paused, 1 handles Play, any other value TimeChanged. Each
     * branch casts rawEvent, so registering for a different event type throws ClassCastException.
     */
    override fun invoke(rawEvent: Any) {
        when (mode) {
            0 -> {
                // Event.Paused
                @Suppress("UNUSED_VARIABLE", "unused")
                val unused = rawEvent as PlayerEvent.Paused
                // Paused posts state 1 and Play posts state 0; runOnUiThread keeps the update on
                // the main thread whichever thread delivers the event.
                activity.runOnUiThread(PlaybackStateUpdate(activity, 1))
            }
            1 -> {
                // Event.Play
                @Suppress("UNUSED_VARIABLE", "unused")
                val unused = rawEvent as PlayerEvent.Play
                activity.runOnUiThread(PlaybackStateUpdate(activity, 0))
            }
            else -> {
                // Event.TimeChanged
                @Suppress("UNUSED_VARIABLE", "unused")
                val unused = rawEvent as PlayerEvent.TimeChanged
                // A missing holder, view or player skips the update without error.
                val holder = activity.preferences
                val view = holder.playerView ?: return
                val player = view.player ?: return
                // toInt drops the fractional part, e.g. 12.9 becomes 12.
                val position = player.currentTime.toInt()
                holder.pendingIndex = position
            }
        }
    }
}
