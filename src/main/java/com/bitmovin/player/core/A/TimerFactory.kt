/*
 * Hands out java.util.Timer instances through a replaceable supplier, by default a new Timer per
 * call.
 */
package com.bitmovin.player.core.A

import java.util.Timer

internal class TimerFactory(
    private val provideTimer: Function0<Timer> = ::createDefaultTimer,
) {
    fun createTimer(): Timer = provideTimer()

    companion object {
        private fun createDefaultTimer(): Timer = Timer()
    }
}
