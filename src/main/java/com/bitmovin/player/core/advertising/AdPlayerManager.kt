/*
 * Combines ad players, keyed by handler type, into one AdPlayback. Scheduling goes only to the
 * player for the item's handler; if none is registered, a warning is emitted and nothing is
 * scheduled. Pause, play, skip and release go to every player. Duration comes from the first
 * player that is currently in an ad.
 */
package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener

internal class AdPlayerManager(
    private val players: Map<AdHandlerType, AdPlayback>,
    private val eventEmitter: DispatchListener,
) : AdPlayback,
    AdListObserver {
    /**
     * Recomputed on every read; null when no player is in an ad.
     */
    private val adPlayer: AdPlayback?
        get() = players.values.firstOrNull { it.isAd }

    private val viewAwarePlayers: List<AdListObserver> = players.values.filterIsInstance<AdListObserver>()

    override fun onViewGroupChanged(viewGroup: ViewGroup?) {
        viewAwarePlayers.forEach { it.onViewGroupChanged(viewGroup) }
    }

    override fun scheduleAdBreak(scheduledAdItem: AdItemController) {
        val player = players[scheduledAdItem.adHandler]
        if (player == null) {
            val title = "No ad player registered for ad type ${scheduledAdItem.getAdSourceType()}"
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.AdvertisingGeneral,
                    message = title,
                ),
            )
            return
        }
        player.scheduleAdBreak(scheduledAdItem)
    }

    /**
     * Returns -1.0 when no player is currently in an ad.
     */
    override fun getDuration(): Double = adPlayer?.duration ?: -1.0

    override fun isAd(): Boolean = players.values.any { it.isAd }

    override fun pause() = players.values.forEach { it.pause() }

    override fun play() = players.values.forEach { it.play() }

    override fun release() = players.values.forEach { it.release() }

    override fun skip() = players.values.forEach { it.skip() }
}
