package com.bitmovin.player.core.dispatch

/**
 * A subscription entity.
 *
 * @property action the action to perform
 * @property removeAfterExecution whether the listener should automatically be removed after its execution
 */
internal data class PrivateSubscription(
    val action: (PrivateEvent) -> Unit,
    val removeAfterExecution: Boolean = false,
)
