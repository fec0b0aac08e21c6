/*
 * Pairs a public Event callback with a flag for one-shot removal.
 */
package com.bitmovin.player.core.dispatch

import com.bitmovin.player.api.event.Event

internal data class Subscription(
    val action: (Event) -> Unit,
    val removeAfterExecution: Boolean = false,
)
