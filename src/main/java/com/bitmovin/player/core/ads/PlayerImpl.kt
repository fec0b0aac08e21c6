package com.bitmovin.player.core.ads

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import android.view.SurfaceHolder
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.factory.PlayerComponent
import com.bitmovin.player.core.license.LicenseStateMachine
import com.bitmovin.player.core.license.LicenseStatus
import com.bitmovin.player.core.playback.LocalPlayback
import com.bitmovin.player.core.playback.VideoOutput
import com.bitmovin.player.core.source.LocalSource

/**
 * The player that Player.create returns. Its licence check starts with it; a loaded source plays only
 * once the licence is granted. When the licence is denied, the loaded source is unloaded and every
 * later load reports the licence error again instead of playing.
 */
internal class PlayerImpl(
    override val config: PlayerConfig,
    private val eventEmitter: PlayerEventDispatcher,
    private val licenseState: LicenseStateMachine,
    private val playback: LocalPlayback,
) : Player, VideoOutput, EventEmitter<Event> by eventEmitter {
    private var playerComponent: PlayerComponent? = null
    private var loaded: LocalSource? = null
    private var waitingForLicense = false

    override var isDestroyed: Boolean = false
        private set

    init {
        licenseState.onResult(::onLicenseResult)
        licenseState.start()
    }

    /** Keeps the component the player was built from, so that destroy releases it. */
    fun setPlayerComponent(playerComponent: PlayerComponent) {
        this.playerComponent = playerComponent
    }

    private fun onLicenseResult(status: LicenseStatus) {
        if (isDestroyed || !waitingForLicense) return
        waitingForLicense = false
        val source = loaded ?: return
        if (status == LicenseStatus.Granted) playback.load(source) else unload()
    }

    override val source: Source? get() = loaded
    override val currentTime: Double get() = playback.currentTime
    override val duration: Double get() = playback.duration
    override val isPlaying: Boolean get() = loaded != null && playback.isPlaying
    override val isPaused: Boolean get() = loaded != null && playback.isPaused
    override val isLive: Boolean get() = loaded != null && playback.isLive
    override val isCasting: Boolean get() = false
    override val timeShift: Double get() = playback.timeShift
    override val maxTimeShift: Double get() = playback.maxTimeShift

    override fun load(source: Source) {
        if (isDestroyed) return
        unload()
        val local = source as LocalSource
        loaded = local
        val load = SourceEvent.Load(local)
        local.emit(load)
        eventEmitter.emit(load)
        when (licenseState.status) {
            LicenseStatus.Granted -> playback.load(local)
            LicenseStatus.Denied -> {
                eventEmitter.emit(PlayerEvent.Error(PlayerErrorCode.LicenseAuthenticationFailed, "License authentication failed: the player's licence was denied"))
                unload()
            }
            else -> waitingForLicense = true
        }
    }

    override fun load(sourceConfig: SourceConfig) = load(LocalSource(sourceConfig))

    override fun unload() {
        val source = loaded ?: return
        loaded = null
        waitingForLicense = false
        if (source.isAttachedToPlayer) {
            playback.unload()
        } else {
            val unloaded = SourceEvent.Unloaded(source)
            source.emit(unloaded)
            eventEmitter.emit(unloaded)
        }
    }

    override fun play() {
        if (!isDestroyed) playback.play()
    }

    override fun pause() {
        if (!isDestroyed) playback.pause()
    }

    override fun seek(time: Double) {
        if (!isDestroyed) playback.seek(time)
    }

    override fun timeShift(offset: Double) {
        if (!isDestroyed) playback.timeShift(offset)
    }

    override fun setVideoSurfaceHolder(holder: SurfaceHolder?) {
        if (!isDestroyed) playback.setVideoSurfaceHolder(holder)
    }

    override fun destroy() {
        if (isDestroyed) return
        unload()
        isDestroyed = true
        eventEmitter.emit(PlayerEvent.Destroy())
        playerComponent?.dispose()
    }
}
