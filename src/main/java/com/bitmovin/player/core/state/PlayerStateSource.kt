/*
 * A metadata store that also exposes the renderer's player store.
 */
package com.bitmovin.player.core.state

internal interface PlayerStateSource : MetadataStore {
    val renderer: PlayerStore
}
