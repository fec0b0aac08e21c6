/*
 * Maps offline event classes to log levels under a fixed tag, with one class each for error,
 * warning and info, and none for debug.
 */
package com.bitmovin.player.core.B

import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.logging.LoggingEventConfig
import kotlin.reflect.KClass

internal data object OfflineLoggingEventConfig : LoggingEventConfig {
    private const val TAG = "BitmovinOffline"

    override val tag = TAG
    override val errorEvents = listOf(OfflineEvent.Error::class)
    override val warningEvents = listOf(OfflineEvent.Warning::class)
    override val infoEvents = listOf(
        OfflineEvent.Info::class,
    )
    /**
     * Typed explicitly because an empty listOf() gives no element type to infer.
     */
    override val debugEvents: List<KClass<out OfflineEvent>> = listOf()
}
