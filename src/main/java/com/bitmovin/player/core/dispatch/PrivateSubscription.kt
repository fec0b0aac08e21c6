package com.bitmovin.player.core.dispatch

/**
 * A subscription entity.
 *
 * @property action the action to perform
 * @property removeAfterExecution whether the listener should automatically be removed after its execution
 */
private data class PrivateSubscription(
    val action: (Any) -> Unit,
    val removeAfterExecution: Boolean = false,
)
