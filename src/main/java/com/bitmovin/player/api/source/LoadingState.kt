/*
 * The values of Source.loadingState, one for each loading stage of a source.
 */
package com.bitmovin.player.api.source

enum class LoadingState {
    Unloaded,
    Loading,
    Loaded,
}
