/*
 * Groups a list of coroutine jobs so they can be passed around as one value.
 */
package com.bitmovin.player.core.ima

import kotlinx.coroutines.Job

internal data class AdListenerJobs(
    val jobs: List<Job>,
)
