/*
 * Extends media3's DefaultLoadControl so buffer durations can change after construction, loading
 * can be switched off, and loading state can be reset for every prepared player. Durations are
 * given in seconds here and stored in microseconds in the base class's private fields, which are
 * reached through reflection. A player is tracked from onPrepared until onStopped or onReleased,
 * and that tracking defines which players resetAllPlayers reaches.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.upstream.DefaultAllocator
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.source.MediaUtils

internal open class PlayerLoadControl : DefaultLoadControl(DefaultAllocator(true, 65536),
    50000,
    1000,
    50000,
    50000,
    1000,
    1000,
    2000,
    1000,
    -1,
    true,
    true,
    0,
    false) {
    /**
     * While false, shouldContinueLoading answers false regardless of buffer level.
     */
    private var loadingEnabled: Boolean = true
    /**
     * Holds the ids of prepared players not yet stopped or released. Because it is a set, a
     * repeated prepare adds only one entry.
     */
    private var activePlayers = setOf<PlayerId>()

    /**
     * Stock media3 keeps these durations in DefaultLoadControl's private final fields (the patched
     * media3 let this class set them), so they are read and written by reflection.
     */
    private var minBufferUs by baseField()
    private var maxBufferUs by baseField()
    private var bufferForPlaybackUs by baseField()
    private var bufferForPlaybackAfterRebufferUs by baseField()
    // LoadControl's own getBackBufferDurationUs() would clash with this property's accessor.
    @get:JvmName("getBaseBackBufferDurationUs")
    @set:JvmName("setBaseBackBufferDurationUs")
    private var backBufferDurationUs by baseField()

    /**
     * On each access the delegate looks up the base field named exactly like the Kotlin property.
     * Renaming one of these properties therefore fails at runtime with NoSuchFieldException.
     */
    private fun baseField() = object : ReadWriteProperty<PlayerLoadControl, Long> {
        private fun field(property: KProperty<*>) =
            DefaultLoadControl::class.java.getDeclaredField(property.name).apply { isAccessible = true }

        override fun getValue(thisRef: PlayerLoadControl, property: KProperty<*>) = field(property).getLong(thisRef)

        override fun setValue(thisRef: PlayerLoadControl, property: KProperty<*>, value: Long) =
            field(property).setLong(thisRef, value)
    }

    /** Private in stock media3 too. */
    private fun resetPlayerLoadingState(playerId: PlayerId) {
        // Looked up by name on every call, so the method name and its PlayerId parameter must
        // match the base class.
        DefaultLoadControl::class.java.getDeclaredMethod("resetPlayerLoadingState", PlayerId::class.java)
            .apply { isAccessible = true }
            .invoke(this, playerId)
    }

    fun setMinBufferSec(minBufferSec: Double) {
        minBufferUs = TimeConverter.secondsToMicros(minBufferSec)
    }

    fun setBufferForPlaybackSec(bufferForPlaybackSec: Double) {
        bufferForPlaybackUs = TimeConverter.secondsToMicros(bufferForPlaybackSec)
    }

    fun setBufferForPlaybackAfterRebufferSec(bufferForPlaybackAfterRebufferSec: Double) {
        bufferForPlaybackAfterRebufferUs = TimeConverter.secondsToMicros(bufferForPlaybackAfterRebufferSec)
    }

    /**
     * Both accessors convert between seconds here and the microsecond base field.
     */
    var maxBufferSec: Double
    get() {
        return MediaUtils.microsToSeconds(maxBufferUs)
    }
    set(maxBufferSec) {
        maxBufferUs = TimeConverter.secondsToMicros(maxBufferSec)
    }

    var backBufferDurationSec: Double
    get() {
        return MediaUtils.microsToSeconds(backBufferDurationUs)
    }
    set(backBufferDurationSec) {
        backBufferDurationUs = TimeConverter.secondsToMicros(backBufferDurationSec)
    }

    fun setLoadingEnabled(enabled: Boolean): Unit {
        loadingEnabled = enabled
    }

    /**
     * The set is immutable and only replaced by += or -=, so a lifecycle callback during this loop
     * cannot disturb the iteration.
     */
    fun resetAllPlayers(): Unit {
        activePlayers.forEach { playerId ->
            resetPlayerLoadingState(playerId)
        }
    }

    override fun onPrepared(playerId: PlayerId) {
        super.onPrepared(playerId)
        // The id is registered only after the base has handled the prepare, while on stop and
        // release it is dropped before the base call.
        activePlayers += playerId
    }

    override fun onStopped(playerId: PlayerId) {
        activePlayers -= playerId
        super.onStopped(playerId)
    }

    override fun onReleased(playerId: PlayerId) {
        activePlayers -= playerId
        super.onReleased(playerId)
    }

    override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean {
        // This short-circuits, so the base method is not consulted while loading is disabled.
        return loadingEnabled && super.shouldContinueLoading(parameters)
    }

}
