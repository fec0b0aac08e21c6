/*
 * Keeps the visibility of the player controls in step with ad state. Two state flows, adActive and
 * adBreakActive, combine into visible = adActive && !adBreakActive, and each distinct result is
 * pushed to setControlsVisibility from a scope made by createMainScope. The flags change through
 * the public setters or through events from the attached emitter: Active and AdBreakFinished set
 * adActive to true, while AdStarted and AdBreakStarted set it from AdPresence.isPresent. dispose
 * detaches the emitter and cancels the scope.
 */
package com.bitmovin.player.ui.web.host

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createMainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ControlsVisibilityHandler(
    parentCoroutineScope: BitmovinCoroutineScope,
    emitter: EventEmitter<Event>?,
    private val setControlsVisibility: suspend (visible: Boolean) -> Unit,
    adActive: Boolean = true,
    adBreakActive: Boolean = false,
) : Disposable {
    /**
     * Holds the emitter whose listeners are currently registered. Only setEmitter changes it, so
     * the previous emitter can be detached.
     */
    private var emitter: EventEmitter<Event>? = null

    private val adActive = MutableStateFlow(adActive)
    private val adBreakActive = MutableStateFlow(adBreakActive)

    private val scope = parentCoroutineScope.createMainScope("ControlsVisibilityHandler")

    // Listener instances, kept so the same ones can be unregistered in removeListeners.
    private val activeListener: (Event) -> Unit = { onActive(it) }
    private val adBreakStartedListener: (PlayerEvent.AdBreakStarted) -> Unit = { onAdBreakStarted(it) }
    private val adStartedListener: (PlayerEvent.AdStarted) -> Unit = { onAdStarted(it) }

    /**
     * Combine the adActive and adBreakActive flows to determine if the controls should be visible.
     */
    val combinedVisibility: StateFlow<Boolean> =
        combine(this.adActive, this.adBreakActive) { adActive, adBreakActive ->
            adActive && !adBreakActive
        }.stateIn(scope, SharingStarted.Eagerly, true)

    /**
     * Runs after combinedVisibility is initialised, because Kotlin runs property initialisers and
     * init blocks in declaration order.
     */
    init {
        setEmitter(emitter)

        scope.launch {
            // A StateFlow collector receives the current value first, so the controls are set once
            // at startup and then only on changes. For example, with adActive true, calling
            // setAdBreakActive(true) moves visibility from true to false.
            combinedVisibility.collect {
                setControlsVisibility(it)
            }
        }
    }

    override fun dispose() {
        setEmitter(null)
        scope.cancel()
    }

    fun setEmitter(emitter: EventEmitter<Event>?) {
        // Detaching the previous emitter before attaching the new one keeps the same listeners
        // from being registered twice when an emitter is set again.
        this.emitter?.let { removeListeners(it) }
        emitter?.let { addListeners(it) }
        this.emitter = emitter
    }

    private fun addListeners(emitter: EventEmitter<Event>) {
        emitter.on(PlayerEvent.Active::class, activeListener)
        emitter.on(PlayerEvent.AdBreakStarted::class, adBreakStartedListener)
        emitter.on(PlayerEvent.AdStarted::class, adStartedListener)
        emitter.on(PlayerEvent.AdBreakFinished::class, activeListener)
    }

    private fun removeListeners(emitter: EventEmitter<Event>) {
        emitter.off(activeListener)
        emitter.off(adBreakStartedListener)
        emitter.off(adStartedListener)
    }

    fun setAdBreakActive(value: Boolean) {
        this.adBreakActive.update { value }
    }

    fun setAdActive(value: Boolean) {
        this.adActive.update { value }
    }

    private fun onActive(event: Event) {
        adActive.update { true }
    }

    private fun onAdStarted(event: PlayerEvent.AdStarted) {
        adActive.update { AdPresence.isPresent(event.ad) }
    }

    private fun onAdBreakStarted(event: PlayerEvent.AdBreakStarted) {
        // A null break or an empty ad list passes null to AdPresence.isPresent.
        adActive.update { AdPresence.isPresent(event.adBreak?.ads?.firstOrNull()) }
    }
}
