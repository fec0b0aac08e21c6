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
import com.bitmovin.player.core.error.Errors
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import com.bitmovin.player.core.factory.PlayerComponent
import com.bitmovin.player.core.license.LicenseStateMachine
import com.bitmovin.player.core.license.LicenseStatus
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.VideoOutput
import com.bitmovin.player.core.playback.createSource

/**
 * The player that Player.create returns. Its licence check starts with it; a loaded source plays only
 * once the licence is granted, in a playback session of its own ([createPlayback]) whose first-commit
 * PlaylistPlayer (over its PlayerImpl) takes the playback calls. When the licence is denied, the loaded source is unloaded and every
 * later load reports the licence error again instead of playing.
 */
internal class PlayerImpl(
    override val config: PlayerConfig,
    private val eventEmitter: PlayerEventDispatcher,
    private val licenseState: LicenseStateMachine,
    private val createPlayback: (Source) -> PlaybackSessionGraph,
) : Player, VideoOutput, EventEmitter<Event> by eventEmitter {
    private var playerComponent: PlayerComponent? = null
    private var loaded: CoreSource? = null
    private var session: PlaybackSessionGraph? = null
    private var surfaceHolder: SurfaceHolder? = null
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
        if (status == LicenseStatus.Granted) loadIntoSession(source) else unload()
    }

    /**
     * Hands [source] to a playback session of its own, showing the video on the surface the player has. When the
     * session's playlist can't be loaded (PlaylistManager throws the error it built), the player reports that error
     * and unloads the source.
     */
    private fun loadIntoSession(source: CoreSource) {
        val session = try {
            createPlayback(source)
        } catch (e: Errors.SourceException) {
            source.eventEmitter.emit(e.error)
            eventEmitter.emit(e.error)
            return unload()
        } catch (e: Errors.PlayerException) {
            eventEmitter.emit(e.error)
            return unload()
        }
        this.session = session
        surfaceHolder?.let(session.exoPlayer::setVideoSurfaceHolder)
        if (config.playbackConfig.isAutoplayEnabled) session.playback.play()
    }

    override val source: Source? get() = loaded
    override val currentTime: Double get() = session?.playback?.currentTime ?: 0.0
    // Only an ad reports the session player's duration; the content's is its source's (infinite when live).
    override val duration: Double get() = session?.playback?.durationOrNull ?: loaded?.duration ?: -1.0
    override val isPlaying: Boolean get() = session?.playback?.isPlaying ?: false
    override val isPaused: Boolean get() = session?.playback?.isPaused ?: false
    override val isLive: Boolean get() = session?.player?.isLive ?: false
    override val isCasting: Boolean get() = false
    override val timeShift: Double get() = session?.playback?.timeShift ?: 0.0
    override val maxTimeShift: Double get() = session?.playback?.maxTimeShift ?: 0.0

    override fun load(source: Source) {
        if (isDestroyed) return
        unload()
        val coreSource = source as CoreSource
        loaded = coreSource
        // The session's SourceLoader emits SourceEvent.Load once the source loads (behind the licence check).
        when (licenseState.status) {
            LicenseStatus.Granted -> loadIntoSession(coreSource)
            LicenseStatus.Denied -> {
                eventEmitter.emit(PlayerEvent.Error(PlayerErrorCode.LicenseAuthenticationFailed, "License authentication failed: the player's licence was denied"))
                unload()
            }
            else -> waitingForLicense = true
        }
    }

    override fun load(sourceConfig: SourceConfig) = load(createSource(sourceConfig))

    override fun unload() {
        val source = loaded ?: return
        loaded = null
        waitingForLicense = false
        val session = session
        if (session != null) {
            // The session's source registry unloads the source (SourceEvent.Unloaded) and ExoPlayer is released.
            this.session = null
            session.dispose()
        } else {
            val unloaded = SourceEvent.Unloaded(source)
            source.eventEmitter.emit(unloaded)
            eventEmitter.emit(unloaded)
        }
    }

    override fun play() {
        if (!isDestroyed) session?.playback?.play()
    }

    override fun pause() {
        if (!isDestroyed) session?.playback?.pause()
    }

    override fun seek(time: Double) {
        if (!isDestroyed) session?.playback?.seek(time)
    }

    override fun timeShift(offset: Double) {
        if (!isDestroyed) session?.playback?.timeShift(offset)
    }

    override fun setVideoSurfaceHolder(holder: SurfaceHolder?) {
        if (isDestroyed) return
        surfaceHolder = holder
        session?.exoPlayer?.setVideoSurfaceHolder(holder)
    }

    // The volume is the session's (its store's local volume); without a loaded source there is none to set.
    override fun getVolume(): Int = session?.volume ?: 100

    override fun setVolume(volume: Int) {
        session?.volume = volume
    }

    override fun isMuted(): Boolean = session?.isMuted ?: false

    override fun mute() {
        session?.mute()
    }

    override fun unmute() {
        session?.unmute()
    }

    override fun isStalled(): Boolean = session?.playback?.isStalled ?: false

    override fun destroy() {
        if (isDestroyed) return
        unload()
        isDestroyed = true
        eventEmitter.emit(PlayerEvent.Destroy())
        playerComponent?.dispose()
    }
}
