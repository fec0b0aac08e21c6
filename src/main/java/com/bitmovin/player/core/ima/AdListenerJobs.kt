package com.bitmovin.player.core.ima

import kotlinx.coroutines.CompletableJob

/**
 * Data class, so equality compares the job lists element by element.
 */
private data class AdListenerJobs(
    val jobs: List<CompletableJob>,
)
