package com.bitmovin.player.core.state

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] on [scope]'s main dispatcher with each loading state the source takes, its current
 * one first (SourceThumbnailProvider loads the source's thumbnails there).
 */
internal fun SourceState.listenWithScope(scope: BitmovinCoroutineScope, block: suspend () -> Unit): Job =
    scope.launch(scope.dispatchers.main) {
        loadingState.stateFlow.collect { block() }
    }
