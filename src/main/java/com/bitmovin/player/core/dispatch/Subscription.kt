package com.bitmovin.player.core.dispatch

/**
 * removeAfterExecution defaults to false, so a subscription stays registered unless asked
 * otherwise.
 */
internal data class Subscription(
    val action: (Event2) -> Unit,
    val removeAfterExecution: Boolean = false,
)
