package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.analytics.internal.configureAnalytics
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ads.createPlayer

/** The player: loads a [Source], plays it and reports what happens through [Event]s. */
interface Player : EventEmitter<Event> {
    val config: PlayerConfig
    val source: Source?
    val currentTime: Double
    val duration: Double
    val isPlaying: Boolean
    val isPaused: Boolean
    val isLive: Boolean
    val isCasting: Boolean
    val isDestroyed: Boolean
    val timeShift: Double
    val maxTimeShift: Double

    fun load(source: Source)
    fun load(sourceConfig: SourceConfig)
    fun unload()
    fun play()
    fun pause()
    fun seek(time: Double)
    fun timeShift(offset: Double)
    fun destroy()

    /** The volume of the player's audio, 0 to 100 (kept while muted). */
    fun getVolume(): Int
    fun setVolume(volume: Int)
    fun isMuted(): Boolean
    fun mute()
    fun unmute()

    /** Whether playback waits for data. */
    fun isStalled(): Boolean

    companion object {
        /**
         * Creates a player (core.ads.createPlayer: licence key, graph, ExoPlayer), with an analytics collector
         * attached when [analyticsConfig] enables it.
         */
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, playerConfig: PlayerConfig = PlayerConfig(), analyticsConfig: AnalyticsPlayerConfig? = null): Player =
            configureAnalytics(createPlayer(context, playerConfig), context, analyticsConfig)

        operator fun invoke(context: Context, config: PlayerConfig = PlayerConfig(), analyticsConfig: AnalyticsPlayerConfig? = null): Player =
            create(context, config, analyticsConfig)
    }
}
