package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.core.ads.Playback
import com.bitmovin.player.core.cast.RemoteCastApi
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.PlayerImpl
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlinx.coroutines.isActive

/**
 * An [AdvertisingApi] that routes ad function calls to either the [localPlayer] or [remotePlayer],
 * depending on whether casting is active.
 *
 * Most of the time, this class simply forwards function calls to the local player. It only differs
 * when casting, in which case the function call is forwarded to the remote player.
 */
internal class CastAwareAdvertisingApi(
    private val localPlayer: PlayerImpl,
    private val remotePlayer: CastPlayer?,
    private val remoteControl: RemoteCastApi?,
    private val limitedAdvertisingApi: AdvertisingApi,
    private val playbackSessionCoroutineScope: CoroutineScopeProvider,
) : AdvertisingApi {
    /**
     * Returns [remotePlayer] if casting is active, or [localPlayer] otherwise. The returned value can be used
     * to route function calls to either the remote or local player.
     */
    private fun selectPlayer(): Playback {
        return when {
            // Remote only when a cast player and remote control both exist and casting is active;
            // otherwise always local.
            remotePlayer != null && remoteControl != null && remoteControl.isCasting -> remotePlayer
            else -> localPlayer
        }
    }

    override val schedule: List<AdItem>
        get() {
            // Once the playback session scope is no longer active, calls go to
            // limitedAdvertisingApi instead of either player.
            if (!playbackSessionCoroutineScope.isActive) {
                return limitedAdvertisingApi.schedule
            }

            return selectPlayer().getAdSchedule()
        }

    override fun schedule(adItem: AdItem) {
        if (!playbackSessionCoroutineScope.isActive) {
            limitedAdvertisingApi.schedule(adItem)
            return
        }

        // The target player is picked on each call, so a cast switch takes effect on the next
        // call.
        selectPlayer().scheduleAd(adItem)
    }

    override fun setViewGroup(viewContainer: ViewGroup?) {
        // The view group always goes to limitedAdvertisingApi, whatever the session or casting
        // state.
        limitedAdvertisingApi.setViewGroup(viewContainer)
    }

    override fun skip() {
        if (!playbackSessionCoroutineScope.isActive) {
            limitedAdvertisingApi.skip()
            return
        }

        selectPlayer().skipAd()
    }
}
